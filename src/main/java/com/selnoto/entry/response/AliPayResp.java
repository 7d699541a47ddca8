/*
 * Mirrors the nested JSON shape of an Alipay app-payment result, so a caller reaches the merchant
 * order number through two getters: the response object first, then its out_trade_no.
 */
package com.selnoto.entry.response;

/**
 * Synchronous Alipay app-payment result body, parsed with Gson; only the trade number of the
 * nested alipay_trade_app_pay_response object is read.
 */
public class AliPayResp {

    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    /**
     * Returns null when the body had no nested object, so check it before calling getOut_trade_no.
     */
    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    /**
     * The alipay_trade_app_pay_response object; out_trade_no is the merchant order number.
     */
    public static class AlipayTradeAppPayResponseBean {

        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
