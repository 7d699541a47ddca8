/*
 * Supplies RongIM with display names and avatars for conversation ids. init registers a provider
 * that sends every SDK lookup to getUserInfos. That method answers from the local company table
 * when it can; otherwise it asks the server about the uuid, stores the reply in the user or
 * company table, and pushes the result into the SDK cache through refreshUserInfo. The uInfo field
 * holds the last result built and is shared by the direct path and the network callback. init must
 * run before the SDK asks for user info.
 */
package com.peltaren.common.provider;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.selnoto.entry.response.ImTokenResp;
import com.peltaren.common.api.im.JobTokenSelectUuidApi;
import com.peltaren.common.db.CompanyInfoDB;
import com.peltaren.common.db.UserInfoDB;
import com.peltaren.common.helper.CompanyDBHelper;
import com.peltaren.common.helper.UserInfoDBHelper;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.ActivityStackManager;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class IMInfoProvider {
    public static String TAG = "IMInfoProvider";
    private Context context;
    private UserInfo uInfo = null;

    public void init(Context context) {
        this.context = context;
        // The second argument, true, tells RongIM to cache whatever the provider returns.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String uuid) {
                return getUserInfos(uuid);//根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK。
            }

        }, true);
    }

    public void refreshUserInfo(UserInfo userInfo) {
        // This is the only way an answer built after getUserInfos has returned reaches the SDK.
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }


    /**
     * Returns at once. On a local miss the value returned is null, and the answer for this uuid
     * reaches the SDK later through refreshUserInfo.
     */
    public UserInfo getUserInfos(final String uuid) {
        //获取本地数据
        CompanyInfoDB companyDB = CompanyDBHelper.getInstance().getSingleData(uuid);
        // The local lookup reads only the company table. The display name is the remark when it is
        // non-empty and the company name otherwise, so a row with remark "" and name "ABC" shows
        // "ABC".
        if (companyDB != null) {
            if (uuid.equals(companyDB.getCompanyId())) {
                uInfo = new UserInfo(companyDB.getCompanyId(), TextUtils.isEmpty(companyDB.getRemark()) ? companyDB.getCompanyName() : companyDB.getRemark(), Uri.parse(companyDB.getHeadPortrait()));
            } else {
                uInfo = new UserInfo(companyDB.getCompanyId(), TextUtils.isEmpty(companyDB.getRemark()) ? companyDB.getCompanyName() : companyDB.getRemark(), Uri.parse(companyDB.getHeadPortrait()));
            }
            refreshUserInfo(uInfo);
        } else {
            // The request is tied to the topmost activity, which is cast both to LifecycleOwner
            // and to OnHttpListener, so that activity must implement both or the cast throws
            // ClassCastException.
            Activity activity = ActivityStackManager.getInstance().getTopActivity();
            EasyHttp.post((LifecycleOwner) activity).api(new JobTokenSelectUuidApi().setParam(uuid)
            ).request(new HttpCallback<HttpData<ImTokenResp>>((OnHttpListener) activity) {

                @Override
                public void onSucceed(HttpData<ImTokenResp> result) {
                    ImTokenResp model = result.getData();
                    // The reply's type picks the table: "0" is saved as a UserInfoDB row and "1"
                    // as a CompanyInfoDB row. Any other type saves nothing and never refreshes the
                    // SDK, so that uuid stays without info.
                    if ("0".equals(model.getType())) {
                        UserInfoDB userDb = new UserInfoDB();
                        userDb.setUserId(model.getUserId());
                        userDb.setUuid(model.getUuid());
                        userDb.setRealName(model.getName());
                        userDb.setHeadPortrait(model.getLogo());
                        //保存到数据库
                        UserInfoDBHelper.getInstance().saveUserInfoDB(userDb);
                        if (uuid.equals(model.getUuid())) {
                            uInfo = new UserInfo(model.getUuid(), model.getName(), Uri.parse(model.getLogo()));
                        } else {
                            uInfo = new UserInfo(model.getUuid(), model.getName(), Uri.parse(model.getLogo()));
                        }
                        refreshUserInfo(uInfo);
                    } else if ("1".equals(model.getType())) {
                        CompanyInfoDB companyDB = new CompanyInfoDB();
                        companyDB.setUserId(model.getUserId());
                        companyDB.setCompanyId(model.getUuid());
                        companyDB.setHeadPortrait(model.getLogo());
                        companyDB.setCompanyName(model.getName());
                        //保存到数据库
                        CompanyDBHelper.getInstance().saveCompanyDB(companyDB);
                        if (uuid.equals(model.getUuid())) {
                            uInfo = new UserInfo(model.getUuid(), model.getName(), Uri.parse(model.getLogo()));
                        } else {
                            uInfo = new UserInfo(model.getUuid(), model.getName(), Uri.parse(model.getLogo()));
                        }
                        refreshUserInfo(uInfo);
                    }
                }
            });
            return null;
        }
        // On a local hit the info is pushed into the cache and also returned directly.
        return uInfo;
    }


}
