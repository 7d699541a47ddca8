/*
 * Request API class with no fields; getApi supplies its endpoint string.
 */
package com.peltaren.common.http.request;

import com.hjq.http.config.IRequestApi;

public final class CopyApi implements IRequestApi {
    @Override
    public String getApi() {
        return "";
    }
}
