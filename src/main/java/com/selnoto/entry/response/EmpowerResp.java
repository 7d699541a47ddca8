/*
 * Three read-only binding flags filled by deserialization; a null value means the server omitted
 * that provider, which matches neither the bound nor the unbound value.
 */
package com.selnoto.entry.response;

/**
 * Third-party authorisation state of the account. Each value is "1" when bound and "2" when not.
 */
public class EmpowerResp {

    private String qq;
    private String alipay;
    private String wechat;

    public String getQq() {
        return qq;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getWechat() {
        return wechat;
    }
}
