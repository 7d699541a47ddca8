/*
 * Response envelope filled from the server's JSON; it has no setters, so its fields are only set
 * by whatever deserialises the response and are read through the getters.
 */
package com.peltaren.common.http.model;

/**
 * Generic response envelope of the app's API: a status code, a message and a payload of type T.
 */
public class HttpData<T> {

    // 服务器返回的状态码

    private int code;

    // 服务器返回给客户端的消息

    private String message;

    // 服务器返回的数据

    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
