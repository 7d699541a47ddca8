/*
 * Request with no parameters whose endpoint path is user/logout.
 */
package com.peltaren.common.http.request;

import com.hjq.http.config.IRequestApi;

public final class LogoutApi implements IRequestApi {
    @Override
    public String getApi() {
        return "user/logout";
    }
}
