/*
 * Describes a parameterless request to an HttpContact path. It declares no body type, so
 * EasyHttp's default applies.
 */
package com.selnoto.myapi.shopmail;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;

public class StoreCategoryListBigCategoryApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpContact.storeCategoryListBigCategory;
    }
}
