// The project's own replacement for EasyHttp's interface of this name (no registry serves
// EasyHttp), written from how this app calls it.
package com.hjq.http.config;

/**
 * A request: its declared fields are the parameters, getApi() the last part of the URL.
 */
public interface IRequestApi {

    /**
     * URL part appended to the server's host and path, without a leading slash.
     */
    String getApi();
}
