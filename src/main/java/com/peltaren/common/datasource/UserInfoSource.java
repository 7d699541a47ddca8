/*
 * Fetches the current user's profile with EasyHttp and caches it in HawkUtil under USER_INFO,
 * where getUserInfo reads it back. getUserData is asynchronous. On success with data, the profile
 * replaces the cache. A response with no data deletes both USER_INFO and LOGIN_INFO, which
 * LoginSource then treats as logged out.
 */
package com.peltaren.common.datasource;

import static com.peltaren.common.datasource.HawkUtil.LOGIN_INFO;
import static com.peltaren.common.datasource.HawkUtil.USER_INFO;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.selnoto.entry.response.UserInfoResp;
import com.peltaren.common.api.user.UserInfoApi;
import com.peltaren.common.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class UserInfoSource {
    private Context mContext;
    /**
     * The instance keeps the most recent Context passed to getInstance.
     */
    public static UserInfoSource instance = null;
    public UserInfoSource(Context context){
        mContext = context;
    }
    public static UserInfoSource getInstance(Context context){
        if (instance==null){
            synchronized (UserInfoSource.class){
                if (instance==null){
                    instance = new UserInfoSource(context);
                }
            }
        }
        instance.mContext = context;
        return instance;
    }

    public void getUserData(){
        // The stored Context must implement both LifecycleOwner and OnHttpListener, or these casts
        // throw ClassCastException; a plain application context therefore fails here.
        EasyHttp.post((LifecycleOwner) mContext)
                    .api(new UserInfoApi())
                    .request(new HttpCallback<HttpData<UserInfoResp>>((OnHttpListener) mContext) {
                        @Override
                        public void onSucceed(HttpData<UserInfoResp> result) {
                            if (result.getData()==null){
                                HawkUtil.getInstance().remove(USER_INFO);
                                HawkUtil.getInstance().remove(LOGIN_INFO);
                            } else {
                                HawkUtil.getInstance().saveData(USER_INFO,result.getData());
                            }
                        }
                    });

    }

    /**
     * Returns the last cached profile, or null when none is stored.
     */
    public UserInfoResp getUserInfo(){
        return HawkUtil.getInstance().getSaveData(USER_INFO);
    }

    public void remove(){
        HawkUtil.getInstance().remove(USER_INFO);
    }
}
