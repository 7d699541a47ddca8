package com.peltaren.common.constant;

import com.selnoto.myapi.contact.HttpContact;

/**
 * Addresses of the agreement pages shown in the browser screen and of the host that serves
 * uploaded files. They are built from {@link HttpContact#BASE_URL} when this class is first used.
 */
public class KeyContact {

    /**
     * Host of uploaded files; the upload returns a path relative to it.
     */
    public static final String OSS_HOST = HttpContact.BASE_URL + "file/";

    /**
     * 《社保补缴协议》
     */
    public static final String AGREEMENT_ONE = HttpContact.BASE_URL + "agreement/social-security-back-pay.html";

    /**
     * 《公积金缴纳协议》
     */
    public static final String AGREEMENT_TWO = HttpContact.BASE_URL + "agreement/housing-fund-payment.html";

    /**
     * 雇主责任险条款
     */
    public static final String AGREEMENT_THREE = HttpContact.BASE_URL + "agreement/employer-liability-insurance.html";

    /**
     * 《社保缴纳协议》
     */
    public static final String AGREEMENT_FOUR = HttpContact.BASE_URL + "agreement/social-security-payment.html";

    /**
     * 《隐私政策》
     */
    public static final String AGREEMENT_FIVE = HttpContact.BASE_URL + "agreement/privacy-policy.html";

    /**
     * 《公积金补缴协议》
     */
    public static final String AGREEMENT_SIX = HttpContact.BASE_URL + "agreement/housing-fund-back-pay.html";

    /**
     * 《注册协议》
     */
    public static final String AGREEMENT_SEVEN = HttpContact.BASE_URL + "agreement/registration.html";

    /**
     * 投保须知 of the employer's liability insurance; callers may append "?forehead=" and the
     * chosen death cover.
     */
    public static final String BE_CAREFUL = HttpContact.BASE_URL + "agreement/insurance-notice.html";
}
