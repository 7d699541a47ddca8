/*
 * Builds the JSON request that creates a company record at the enterprise_data_add path. The
 * library reads the path and body type from the two overrides and sends the private fields as the
 * body. Each setter stores one value and returns this for chaining. There is no uuid field here,
 * unlike the modify request.
 */
package com.peltaren.common.api.enterprise;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**新增企业端企业数据*/
public class EnterpriseAddApi implements IRequestType, IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.enterprise_data_add;
    }
    @Override
    public BodyType getType() {
       return BodyType.JSON;
    }
    /**
     * All ten fields are strings that are stored exactly as given, so callers must pass values
     * already in the form the server expects.
     */
    private String welfareLabel;
    private String logo;
    private String photo;

    private String companyName;
    private String outsideName;
    private String city;
    private String address;
    private String companyScale;
    private String companyNature;
    /**
     * The field is spelled conpanyIndustry, and the library sends fields by name, so renaming the
     * field would change the key the server receives.
     */
    private String conpanyIndustry;
    private String companyIntroduce;

    /**
     * setWelFareLabel and setWelfareLabel both write welfareLabel, so whichever is called last
     * decides the value sent.
     */
    public EnterpriseAddApi setWelFareLabel(String welfareLabel) {
        this.welfareLabel = welfareLabel;
        return this;
    }

    public EnterpriseAddApi setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public EnterpriseAddApi setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public EnterpriseAddApi setWelfareLabel(String welfareLabel) {
        this.welfareLabel = welfareLabel;
        return this;
    }

    public EnterpriseAddApi setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public EnterpriseAddApi setOutsideName(String outsideName) {
        this.outsideName = outsideName;
        return this;
    }

    public EnterpriseAddApi setCity(String city) {
        this.city = city;
        return this;
    }

    public EnterpriseAddApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public EnterpriseAddApi setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
        return this;
    }

    public EnterpriseAddApi setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
        return this;
    }

    public EnterpriseAddApi setConpanyIndustry(String conpanyIndustry) {
        this.conpanyIndustry = conpanyIndustry;
        return this;
    }

    public EnterpriseAddApi setCompanyIntroduce(String companyIntroduce) {
        this.companyIntroduce = companyIntroduce;
        return this;
    }
}
