/*
 * Builds the JSON request that updates a company record at the enterprise_data_modify path. It
 * carries every field of the add request plus uuid and coordinate. The library reads the path and
 * body type from the two overrides and sends the private fields as the body. Because each setter
 * returns this, a caller can chain every value in one expression before dispatch.
 */
package com.peltaren.common.api.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**修改企业数据*/
public class EnterpriseModifyApi implements IRequestType, IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.enterprise_data_modify;
    }

    @Override
    public BodyType getType() {
       return BodyType.JSON;
    }
    private String welfareLabel;
    private String logo;
    private String photo;
    /**
     * uuid and coordinate are the fields the add request lacks; each stays null unless its setter
     * is called.
     */
    private String uuid;
    private String companyName;
    private String outsideName;
    private String city;

    private String address;
    private String companyScale;
    private String companyNature;
    /**
     * conpanyIndustry is spelled the same way as in the add request, so both requests send the
     * industry under one key.
     */
    private String conpanyIndustry;
    private String companyIntroduce;
    private String coordinate;

    public EnterpriseModifyApi setCoordinate(String coordinate) {
        this.coordinate = coordinate;
        return this;
    }

    /**
     * This class has only one welfare-label setter, spelled setWelFareLabel, whereas the add
     * request offers two spellings.
     */
    public EnterpriseModifyApi setWelFareLabel(String welfareLabel) {
        this.welfareLabel = welfareLabel;
        return this;
    }

    public EnterpriseModifyApi setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public EnterpriseModifyApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public EnterpriseModifyApi setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public EnterpriseModifyApi setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public EnterpriseModifyApi setOutsideName(String outsideName) {
        this.outsideName = outsideName;
        return this;
    }

    public EnterpriseModifyApi setCity(String city) {
        this.city = city;
        return this;
    }

    public EnterpriseModifyApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public EnterpriseModifyApi setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
        return this;
    }

    public EnterpriseModifyApi setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
        return this;
    }

    public EnterpriseModifyApi setConpanyIndustry(String conpanyIndustry) {
        this.conpanyIndustry = conpanyIndustry;
        return this;
    }

    public EnterpriseModifyApi setCompanyIntroduce(String companyIntroduce) {
        this.companyIntroduce = companyIntroduce;
        return this;
    }
}
