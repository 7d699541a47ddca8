/*
 * Requests select_in_s and carries the current resume id under the key Uuid. The id is read from
 * ResumeSource when the object is constructed, and no body type is declared.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.peltaren.common.datasource.ResumeSource;
import com.hjq.http.config.IRequestApi;

public class JobSelectListInApi implements IRequestApi {
    private String Uuid= ResumeSource.getInstance().getResumeId();

    @Override
    public String getApi() {
        return HttpContact.select_in_s;
    }
}
