/*
 * Treats the presence of the LOGIN_INFO key in HawkUtil as the logged-in state, and reads the
 * token, user id and phone from the LoginResp stored there. When that key is missing, both
 * isStartLogin variants open "/module_user/CodeLogin" through ARouter with loginType 1 and return
 * false, so the caller can stop its own action.
 */
package com.peltaren.common.datasource;

import static com.peltaren.common.datasource.HawkUtil.LOGIN_INFO;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.LoginResp;
import com.peltaren.common.manager.ActivityStackManager;

public class LoginSource {
    private static LoginSource instance=null;
    public static LoginSource getInstance(){
        if (instance==null){
            synchronized (LoginSource.class){
                if (instance==null){
                    instance = new LoginSource();
                }
            }
        }
        return instance;
    }

    public boolean isLogin(){
        return HawkUtil.getInstance().isContains(LOGIN_INFO);
    }

    /**
     * Navigates without an activity or request code, so no result is delivered back to the caller.
     */
    public boolean isStartLogin(){
        boolean isLogin = HawkUtil.getInstance().isContains(LOGIN_INFO);
        if (!isLogin){
            //启动登录
            ARouter.getInstance()
                    .build("/module_user/CodeLogin")
                    .withInt("loginType",1)
                    .navigation();
        }
        return isLogin;
    }

    /**
     * Starts login from the top activity of ActivityStackManager with requestCode, so that
     * activity's onActivityResult receives the outcome.
     */
    public boolean isStartLogin(int requestCode){
        boolean isLogin = HawkUtil.getInstance().isContains(LOGIN_INFO);
        if (!isLogin){
            //启动登录
            Activity activity = ActivityStackManager.getInstance().getTopActivity();
            ARouter.getInstance()
                    .build("/module_user/CodeLogin")
                    .withInt("loginType",1)
                    .navigation(activity,requestCode);
        }
        return isLogin;
    }

    public String getToken(){
        // Reads the stored object on every call. Unlike getUserPhone it has no null branch, so
        // call it only after isLogin is true.
        LoginResp resp = HawkUtil.getInstance().getSaveData(LOGIN_INFO);
        return resp.getToken();
    }

    public String getUserId(){
        LoginResp resp = HawkUtil.getInstance().getSaveData(LOGIN_INFO);
        return resp.getUserId();
    }

    public String getUserPhone(){
        LoginResp resp = HawkUtil.getInstance().getSaveData(LOGIN_INFO);
        // Returns an empty string both when nobody is logged in and when the stored phone is
        // empty, and never returns null.
        if (resp==null){
            return "";
        }
        return TextUtils.isEmpty(resp.getUserPhonenumber()) ? "" : resp.getUserPhonenumber();
    }

    public void remove(){
        HawkUtil.getInstance().remove(LOGIN_INFO);
    }

}
