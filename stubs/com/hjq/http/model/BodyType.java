// The project's own replacement for EasyHttp's enum of this name (no registry serves EasyHttp),
// written from how this app calls it.
package com.hjq.http.model;

/**
 * Encoding of a POST request's parameters.
 */
public enum BodyType {
    /** Form fields; multipart when a parameter is a File. */
    FORM,
    /** One JSON object built from the parameters. */
    JSON
}
