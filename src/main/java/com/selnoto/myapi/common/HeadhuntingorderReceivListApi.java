/*
 * Builds the paged list query for HttpContact.headhuntingorderReceivList as a JSON body. Role type
 * and the latest flag are String codes, current is the page, and uuid narrows the list to one
 * resume. aReward is one more filter, set through setaReward. All setters return this for
 * chaining.
 */
package com.selnoto.myapi.common;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class HeadhuntingorderReceivListApi implements IRequestApi, IRequestType {
    private String type;//角色类型(1猎头 2HR)	是	String
    private int current;//页码	是	Integer
    private String uuid;//简历编码	否	String
    private String latest;//最新(1是 2否)	是	String
    /**
     * Has no note like the fields above it; only setaReward writes it, and it stays null
     * otherwise.
     */
    private String aReward;


    @Override
    public String getApi() {
        return HttpContact.headhuntingorderReceivList;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public HeadhuntingorderReceivListApi setType(String type) {
        this.type = type;
        return this;
    }

    public HeadhuntingorderReceivListApi setCurrent(int current) {
        this.current = current;
        return this;
    }

    public HeadhuntingorderReceivListApi setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public HeadhuntingorderReceivListApi setLatest(String latest) {
        this.latest = latest;
        return this;
    }

    public HeadhuntingorderReceivListApi setaReward(String aReward) {
        this.aReward = aReward;
        return this;
    }

}
