/*
 * Gives callers one entry point for bank card recognition: recBankCard takes a photo path and
 * answers through ServiceListener with a BankCardResult, or with null when nothing was recognized.
 */
package com.peltaren.common.utils;

import android.content.Context;

/**
 * Bank card recognition from a photo. The recognition itself is a remote OCR service that this
 * build does not include, so every request reports no recognition: the listener always receives
 * null and the caller keeps the card fields as they are.
 */
public class RecognizeService {

    /**
     * 识别银行卡照片
     *
     * @param filePath 照片文件路径
     * @param listener 结果回调，立即以 null 回调（未识别）
     */
    public static void recBankCard(Context context, String filePath, ServiceListener listener) {
        // The callback runs on the caller's thread before recBankCard returns, and a null listener
        // throws here.
        listener.onResult(null);
    }

    public interface ServiceListener {

        /**
         * @param result 识别结果，未识别时为 null
         */
        void onResult(BankCardResult result);
    }

    /**
     * 银行卡识别结果
     */
    public interface BankCardResult {

        String getBankName();

        /**
         * 卡号，可能带空格，例如 "6222 0000 1111"
         */
        String getBankCardNumber();
    }
}
