/*
 * Supplies server settings to the HTTP library: getHost returns HttpContact.BASE_URL and getPath
 * returns the fixed path "api/".
 */
package com.peltaren.common.http.model;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;

public class RequestServer implements IRequestServer, IRequestType {


    @Override
    public String getHost() {
        return HttpContact.BASE_URL;
    }


    @Override
    public String getPath() {
        return "api/";
    }
}
