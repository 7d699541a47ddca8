// The project's own replacement for EasyHttp's interface of this name (no registry serves
// EasyHttp), written from how this app calls it.
package com.hjq.http.config;

/**
 * Where requests go: the URL is getHost() + getPath() + the api's getApi(). Set as the default with
 * EasyConfig, or implemented by an api class to send that one request elsewhere.
 */
public interface IRequestServer {

    String getHost();

    default String getPath() {
        return "";
    }
}
