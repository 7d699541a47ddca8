/*
 * Keeps one lazily created shared instance, together with a single listener slot through which a
 * ServiceChargeResp can be passed to a caller. getInstance builds the instance on its first call
 * and returns that same object on every later call.
 */
package com.peltaren.home.commoninterface;

import android.content.Context;

import com.selnoto.entry.response.ServiceChargeResp;

/**
 * -----------------------------------------------------------------------------------------------------------------
 * Description : 获取服务费
 * -----------------------------------------------------------------------------------------------------------------
 */
public class ServiceChargeUtils {

    private static ServiceChargeUtils mServiceChargeUtils;

    private Context mContext;

    /**
     * Only the context from the first call is stored. Later calls return the existing instance and
     * ignore their argument.
     */
    public static ServiceChargeUtils getInstance(Context context){
        if (mServiceChargeUtils == null){
            mServiceChargeUtils = new ServiceChargeUtils(context);
        }
        return mServiceChargeUtils;
    }

    public ServiceChargeUtils(Context context){
        mContext = context;
    }

    public void getServiceCharge(){

    }

    public OnServiceChargeListener onServiceChargeListener;

    /**
     * Replaces any earlier listener, so only the most recently set one is held.
     */
    public void setOnServiceChargeListener(OnServiceChargeListener onServiceChargeListener) {
        this.onServiceChargeListener = onServiceChargeListener;
    }

    public interface OnServiceChargeListener{
        void onServiceCharge(ServiceChargeResp serviceChargeResp);
    }

}
