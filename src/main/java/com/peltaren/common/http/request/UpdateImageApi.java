/*
 * Request for the update/image endpoint; setImage stores a File in the image field and returns
 * this so calls chain.
 */
package com.peltaren.common.http.request;

import com.hjq.http.config.IRequestApi;

import java.io.File;

public final class UpdateImageApi implements IRequestApi {

    private File image;

    public UpdateImageApi setImage(File image) {
        this.image = image;
        return this;
    }

    @Override
    public String getApi() {
        return "update/image";
    }
}
