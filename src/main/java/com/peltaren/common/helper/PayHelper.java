/*
 * Starts payments and the Alipay sign-in from one shared instance. The two Alipay methods contact
 * nothing: each only posts onFail of the matching listener to the main thread. WeChatPay copies
 * the server's order into a PayReq and hands it to the WeChat app through its SDK, then returns;
 * its results travel on the global event bus, not through a listener here. If the request can't be
 * handed over, WeChatPay itself posts an ERR_COMM event on that bus.
 */
package com.peltaren.common.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.peltaren.common.entry.AuthResult;
import com.peltaren.common.manager.ActivityStackManager;
import com.peltaren.entry.WeChatOrderEntry;
import com.peltaren.manager.EventBusManager;
import com.peltaren.wrap.WeChatPayWrap;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts payments and the Alipay sign-in.
 * <p>
 * WeChat Pay goes through the WeChat SDK; its result arrives later as a {@link WeChatPayWrap} on
 * the global event bus (posted by the WeChat callback screen, or here with ERR_COMM when the
 * request could not be handed to WeChat at all).
 * <p>
 * Alipay's SDK can't be had here, so Alipay payment and sign-in are a plain stand-in: every call
 * answers unpaid / not signed in, through onFail of the listener set at that time. The answer is
 * posted to the main thread, so a listener set right after the call still receives it.
 */
public final class PayHelper {

    private static volatile PayHelper sInstance;

    /**
     * Posting through this main-thread Handler, instead of calling the listener at once, lets a
     * caller set its listener after starting the call.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Each setter replaces its field; only the listener present when a posted message runs is
     * called.
     */
    private IPayListener mPayListener;
    private IAliPayLoginListener mAliPayLoginListener;

    private PayHelper() {
    }

    public static PayHelper getInstance() {
        // Double-checked locking so concurrent first calls still create a single instance.
        if (sInstance == null) {
            synchronized (PayHelper.class) {
                if (sInstance == null) {
                    sInstance = new PayHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Pays the order the server signed (orderInfo). Stand-in: always answers onFail.
     */
    public void AliPay(Activity activity, String orderInfo) {
        // mPayListener is read when the message runs; if it is null then, the answer is dropped.
        mHandler.post(() -> {
            if (mPayListener != null) {
                mPayListener.onFail();
            }
        });
    }

    /**
     * Signs in with Alipay using the auth request the server signed (authInfo). Stand-in: always
     * answers onFail.
     */
    public void AliPayLogin(Activity activity, String authInfo) {
        mHandler.post(() -> {
            if (mAliPayLoginListener != null) {
                mAliPayLoginListener.onFail();
            }
        });
    }

    /**
     * Opens WeChat to pay the order the server prepared.
     */
    public void WeChatPay(WeChatOrderEntry order) {
        // Uses the newest live activity instead of taking one; with no live activity nothing is
        // sent and the failure event follows.
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        boolean sent = false;
        if (activity != null && order != null) {
            // Both the API object and its registration use the order's own app id, so the id the
            // server sent decides what the request is registered under.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, order.getAppid());
            api.registerApp(order.getAppid());
            // Every field is copied from the order one to one; nothing is computed on the device.
            PayReq request = new PayReq();
            request.appId = order.getAppid();
            request.partnerId = order.getPartnerid();
            request.prepayId = order.getPrepayid();
            request.packageValue = order.getPackageValue();
            request.nonceStr = order.getNoncestr();
            request.timeStamp = order.getTimestamp();
            request.sign = order.getSign();
            sent = api.sendReq(request);
        }
        // Covers a missing activity, a null order and a sendReq that returned false alike.
        if (!sent) {
            // Goes through the main Handler, so subscribers get the failure on the main thread
            // after WeChatPay has returned.
            mHandler.post(() -> EventBusManager.getInstance().getGlobalEventBus()
                    .post(WeChatPayWrap.getInstance(BaseResp.ErrCode.ERR_COMM)));
        }
    }

    public void setIPayListener(IPayListener listener) {
        mPayListener = listener;
    }

    public void setIAliPayLoginListener(IAliPayLoginListener listener) {
        mAliPayLoginListener = listener;
    }

    /**
     * Result of an Alipay payment.
     */
    public interface IPayListener {

        /**
         * @param body the payment result as Alipay returns it (JSON)
         */
        void onSuccess(String body);

        /**
         * Carries no detail, so every kind of failure looks the same to the listener.
         */
        void onFail();
    }

    /**
     * Result of an Alipay sign-in.
     */
    public interface IAliPayLoginListener {

        void onSuccess(AuthResult authResult);

        void onFail();
    }
}
