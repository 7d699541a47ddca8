// The project's own replacement for EasyHttp's interface of this name (no registry serves
// EasyHttp), written from how this app calls it.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/**
 * Chooses how a POST request's parameters are sent; implemented by api classes and servers.
 */
public interface IRequestType {

    default BodyType getType() {
        return BodyType.FORM;
    }
}
