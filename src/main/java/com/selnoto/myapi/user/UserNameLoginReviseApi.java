/*
 * Password change request posted as JSON to the path in HttpContact.userNameLoginRevise, with
 * oldPassword, password and newPassword each set by its own chained setter.
 */
package com.selnoto.myapi.user;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UserNameLoginReviseApi implements IRequestApi, IRequestType {


    @Override
    public String getApi() {
        return HttpContact.userNameLoginRevise;
    }

    /**
     * All three fields start as null and are filled only by their setters; nothing here compares
     * or validates them.
     */
    private String oldPassword;
    private String password;
    private String newPassword;

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public UserNameLoginReviseApi setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    public UserNameLoginReviseApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public UserNameLoginReviseApi setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }
}
