/*
 * Gathers a user's account data for one response: identifiers, profile text, order fields, linked
 * keys, balance amounts, credit and integral values, a token, an expiry and a verification code,
 * all as strings. Setters declared before userId return this and can be chained, while those from
 * setUserId on return void. So new UserInfoResp().setUuid(u).setToken(t) compiles, but no chain
 * can continue after setUserId(id), which must end the chain or stand as its own statement. Unlike
 * StoreDetailsResp and StoreSgsResp, the class does not implement Serializable.
 */
package com.selnoto.entry.response;

public class UserInfoResp {

    private String uuid;

    private String identity;

    private String headhunt;

    private String createTime;

    private String updateTime;

    /**
     * The three order fields are independent strings with chainable setters; nothing links them to
     * each other or to the user identifiers.
     */
    private String orderSs;

    private String orderHf;

    private String orderEli;

    /**
     * The three key fields are independent; each reads back as null until its own setter is
     * called, and setting one does not touch the others.
     */
    private String qqKey;

    private String wechatKey;

    private String alipayKey;

    /**
     * Withdrawable and frozen amounts are strings kept apart from userWealthgold; nothing here
     * keeps them consistent, so a caller that updates one must update the related ones itself.
     */
    private String userWealthgoldWithdraw;

    private String userWealthgoldFreeze;

    private String uspk;

    /**
     * Account type and character id are free text; this class enforces no set of allowed values.
     */
    private String accountType;

    private String characterId;

    /**
     * The token is held like any other field and returned as stored; setToken returns this, so it
     * can be set inside a builder chain.
     */
    private String token;

    /**
     * userIntegral is its own field, distinct from userStringegral declared further down; each
     * setter assigns only its own field, so readers must use the one the producer filled.
     */
    private String userIntegral;

    public String getUuid() {
        return uuid;
    }

    public UserInfoResp setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getIdentity() {
        return identity;
    }

    public UserInfoResp setIdentity(String identity) {
        this.identity = identity;
        return this;
    }

    public String getHeadhunt() {
        return headhunt;
    }

    public UserInfoResp setHeadhunt(String headhunt) {
        this.headhunt = headhunt;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public UserInfoResp setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public UserInfoResp setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public String getOrderSs() {
        return orderSs;
    }

    public UserInfoResp setOrderSs(String orderSs) {
        this.orderSs = orderSs;
        return this;
    }

    public String getOrderHf() {
        return orderHf;
    }

    public UserInfoResp setOrderHf(String orderHf) {
        this.orderHf = orderHf;
        return this;
    }

    public String getOrderEli() {
        return orderEli;
    }

    public UserInfoResp setOrderEli(String orderEli) {
        this.orderEli = orderEli;
        return this;
    }

    public String getQqKey() {
        return qqKey;
    }

    public UserInfoResp setQqKey(String qqKey) {
        this.qqKey = qqKey;
        return this;
    }

    public String getWechatKey() {
        return wechatKey;
    }

    public UserInfoResp setWechatKey(String wechatKey) {
        this.wechatKey = wechatKey;
        return this;
    }

    public String getAlipayKey() {
        return alipayKey;
    }

    public UserInfoResp setAlipayKey(String alipayKey) {
        this.alipayKey = alipayKey;
        return this;
    }


    public String getUserWealthgoldWithdraw() {
        return userWealthgoldWithdraw;
    }

    public UserInfoResp setUserWealthgoldWithdraw(String userWealthgoldWithdraw) {
        this.userWealthgoldWithdraw = userWealthgoldWithdraw;
        return this;
    }

    public String getUserWealthgoldFreeze() {
        return userWealthgoldFreeze;
    }

    public UserInfoResp setUserWealthgoldFreeze(String userWealthgoldFreeze) {
        this.userWealthgoldFreeze = userWealthgoldFreeze;
        return this;
    }

    public String getUspk() {
        return uspk;
    }

    public UserInfoResp setUspk(String uspk) {
        this.uspk = uspk;
        return this;
    }

    public String getAccountType() {
        return accountType;
    }

    public UserInfoResp setAccountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public String getCharacterId() {
        return characterId;
    }

    public UserInfoResp setCharacterId(String characterId) {
        this.characterId = characterId;
        return this;
    }

    public String getToken() {
        return token;
    }

    public UserInfoResp setToken(String token) {
        this.token = token;
        return this;
    }

    public String getUserIntegral() {
        return userIntegral;
    }

    public UserInfoResp setUserIntegral(String userIntegral) {
        this.userIntegral = userIntegral;
        return this;
    }

    /**
     * These fields are declared after the first group of accessors, and their setters return void
     * instead of this.
     */
    private String userId;

    private String userUsername;

    private String userActualname;

    private String userPhonenumber;

    private String auroraKey;

    private String userPlatform;

    private String userSex;

    private String userStatus;

    private String userRealname;

    private String userAvatar;

    private String userNickname;

    private String userRemarks;

    private String userStringegral;

    private String userWealthgold;

    private String userCreditscore;

    /**
     * The expiry is text; this class does no date parsing or comparison, so deciding whether it
     * has passed is left to the caller.
     */
    private String expired;

    /**
     * The verification code is stored and returned as given, with no length or format check.
     */
    private String verificationCode;

    public String getUserId() {
        return userId;
    }

    /**
     * Returns nothing, so setUserId cannot be followed by another chained setter; call it as a
     * separate statement when building an instance.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserUsername() {
        return userUsername;
    }

    public void setUserUsername(String userUsername) {
        this.userUsername = userUsername;
    }

    public String getUserActualname() {
        return userActualname;
    }

    public void setUserActualname(String userActualname) {
        this.userActualname = userActualname;
    }

    public String getUserPhonenumber() {
        return userPhonenumber;
    }

    public void setUserPhonenumber(String userPhonenumber) {
        this.userPhonenumber = userPhonenumber;
    }

    public String getAuroraKey() {
        return auroraKey;
    }

    public void setAuroraKey(String auroraKey) {
        this.auroraKey = auroraKey;
    }

    public String getUserPlatform() {
        return userPlatform;
    }

    public void setUserPlatform(String userPlatform) {
        this.userPlatform = userPlatform;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }


    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserRealname() {
        return userRealname;
    }

    public void setUserRealname(String userRealname) {
        this.userRealname = userRealname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserRemarks() {
        return userRemarks;
    }

    public void setUserRemarks(String userRemarks) {
        this.userRemarks = userRemarks;
    }

    public String getUserStringegral() {
        return userStringegral;
    }

    public void setUserStringegral(String userStringegral) {
        this.userStringegral = userStringegral;
    }

    public String getUserWealthgold() {
        return userWealthgold;
    }

    public void setUserWealthgold(String userWealthgold) {
        this.userWealthgold = userWealthgold;
    }

    public String getUserCreditscore() {
        return userCreditscore;
    }

    /**
     * userCreditscore has the same name and type here as in StoreDetailsResp, so copying between
     * the two is a direct string assignment.
     */
    public void setUserCreditscore(String userCreditscore) {
        this.userCreditscore = userCreditscore;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
