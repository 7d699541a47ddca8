/*
 * Generic response wrapper holding a status code, a message and a typed payload; getData returns
 * the zpData field.
 */
package com.peltaren.common.http.model;

public class HttpTwoData<T> {

    // 服务器返回的状态码

    private int code;

    // 服务器返回给客户端的消息

    private String message;

    // 服务器返回的数据

    private T zpData;


    public int getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }
    public T getData() {
        return zpData;
    }
}
