// The project's own replacement for EasyHttp's enum of this name (no registry serves EasyHttp),
// written from how this app calls it.
package com.hjq.http.model;

/**
 * HTTP method of a download.
 */
public enum HttpMethod {
    /**
     * Only GET exists in this stub; EasyHttp's enum also has POST and the other HTTP methods.
     */
    GET
}
