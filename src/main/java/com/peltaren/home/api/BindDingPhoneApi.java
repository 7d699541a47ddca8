/*
 * Binds a phone number to an account by posting the number, the verification code, profile data
 * and third-party keys as JSON to BIND_PHONE. setParam fills the five profile fields at once. The
 * WeChat, Alipay and QQ key setters are separate, and any key that is not set stays null.
 */
package com.peltaren.home.api;

import com.selnoto.myapi.contact.HttpContact;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BindDingPhoneApi implements IRequestType, IRequestApi {

    /** 手机号 */
    private String userPhonenumber;
    /** 验证码 */
    private String verificationCode;
    /** 头像微信登陆 */
    private String userAvatar;
    /** 用户名 */
    private String userNickname;
    /** 性别 0-男 1-女 2-未知 */
    private String userSex;
    /** 微信秘钥 */
    private String wechatKey;
    /** 支付宝秘钥 */
    private String alipayKey;
    /** QQ秘钥 */
    private String qqKey;

    @Override
    public String getApi() {
        return HttpContact.BIND_PHONE;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Five positional strings; userSex is passed as a string code, not as a number.
     */
    public BindDingPhoneApi setParam(String userPhonenumber,String verificationCode,String userAvatar,String userNickname,String userSex){
        this.userPhonenumber=userPhonenumber;
        this.verificationCode=verificationCode;
        this.userAvatar=userAvatar;
        this.userNickname=userNickname;
        this.userSex=userSex;
        return this;
    }

    public BindDingPhoneApi setWeChatKey(String wxKey){
        this.wechatKey = wxKey;
        return this;
    }

    public BindDingPhoneApi setAliPayKey(String aliKey){
        this.alipayKey = aliKey;
        return this;
    }

    public BindDingPhoneApi setQqKey(String qqKey){
        this.qqKey = qqKey;
        return this;
    }

}
