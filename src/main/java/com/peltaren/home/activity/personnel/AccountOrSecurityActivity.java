/*
 * Drives the account and security settings screen, showing a masked phone number, real-name
 * status, whether a payment password exists and whether WeChat, Alipay and QQ are linked. Each
 * linking row's right-hand label does double duty: queryStatus writes it from the server, and
 * onClick reads it back to choose between unlinking and linking. Linking first runs a third-party
 * login (Umeng for WeChat and QQ, PayHelper with a server-signed string for Alipay), then posts
 * the returned id to the server. Every link or unlink success calls queryStatus again, so labels
 * always follow the server rather than local guesses.
 */
package com.peltaren.home.activity.personnel;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.EmpowerResp;
import com.selnoto.entry.response.UserInfoResp;
import com.selnoto.myapi.user.EmpowerApi;
import com.selnoto.myapi.user.UpdateUserIsPayPasswordApi;
import com.peltaren.common.action.StatusAction;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.api.user.AliPayLoginSignApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.constant.PackageContract;
import com.peltaren.common.datasource.HawkUtil;
import com.peltaren.common.entry.AuthResult;
import com.peltaren.common.helper.PayHelper;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.listener.BaseUiListener;
import com.peltaren.common.utils.AppUtils;
import com.peltaren.common.widget.StatusLayout;
import com.peltaren.home.R;
import com.peltaren.home.api.AliPayEmpowerApi;
import com.peltaren.home.api.EscAliPayEmpowerApi;
import com.peltaren.home.api.EscWeChatEmpowerApi;
import com.peltaren.home.api.QQEmpower;
import com.peltaren.home.api.QQEscEmpower;
import com.peltaren.home.api.WeChatEmpowerApi;
import com.peltaren.umeng.Platform;
import com.peltaren.umeng.UmengClient;
import com.peltaren.umeng.UmengLogin;
import com.peltaren.widget.layout.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

/**
 * 账号与安全
 */
public class AccountOrSecurityActivity extends AppActivity implements StatusAction, UmengLogin.OnLoginListener {

   /**
    * Setting rows of the screen; their right-hand text carries the current state shown to the
    * user.
    */
   private SettingBar itemOne,itemTwo,itemThree,itemFour,itemFive,itemSix,itemNine;
   private StatusLayout statusLayout;
   /**
    * Last payment-password flag received from the server in isSetPass.
    */
   private boolean isPass;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_or_security;
    }

    @Override
    protected void initView() {
        // Views must be bound here before initData, onResume or any request callback writes to
        // them.
        itemOne = findViewById(R.id.item_one);
        itemTwo=findViewById(R.id.item_two);
        itemThree=findViewById(R.id.item_three);
        itemFour=findViewById(R.id.item_four);
        itemFive=findViewById(R.id.item_five);
        itemSix=findViewById(R.id.item_six);
        statusLayout=findViewById(R.id.status_layout);
        itemNine=findViewById(R.id.item_nine);
        setOnClickListener(itemOne,itemTwo,itemThree,itemFour,itemFive,itemSix,itemNine);

        // The loading state shown here is cleared only by a successful queryStatus.
        showLoading();
        queryStatus();
        isSetPass();
    }

    @Override
    protected void initData() {
        UserInfoResp saveData = HawkUtil.getInstance().getSaveData("userInfo");
        // Keeps the first 3 and last 4 characters, so a number like 13800001234 becomes
        // 138****1234; it needs a cached number of at least 4 characters, or substring throws.
        String phone = saveData.getUserPhonenumber().substring(0, 3)+"****"+saveData.getUserPhonenumber().substring(saveData.getUserPhonenumber().length()-4, saveData.getUserPhonenumber().length());
        itemOne.setRightText(        phone);
        String userRealname = saveData.getUserRealname();
            // Real-name codes 1 to 4 map to unverified, under review, verified and failed; any
            // other code leaves the label as laid out.
            switch (userRealname){
                case "1":
                    itemTwo.setRightText("未认证");
                    break;
                case "2":
                    itemTwo.setRightText("审核中");
                    break;
                case "3":
                    itemTwo.setRightText("已认证");
                    break;
                case "4":
                    itemTwo.setRightText("认证失败");
                    break;
            }
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (view==itemOne){
            startActivity(ModifyAccountActivity.class);
        }else if(view==itemTwo){
            ARouter.getInstance().build("/module_my/RealName").navigation();
        }else if(view==itemThree){
            startActivity(SetUpPayPassActivity.class);
        }else if(view==itemFour){
            // The label text is the only state used here: "取消授权" means the account is currently
            // linked, so the tap unlinks.
            if ("取消授权".equals(itemFour.getRightText().toString().trim())){

                escWeChatEmpower();
            }else {
                // WeChat linking continues in onSucceed once the Umeng login returns.
                if (AppUtils.isInstall(getContext(), PackageContract.WE_CHAT_PACKAGER_NAME)) {
                    UmengClient.login(AccountOrSecurityActivity.this, Platform.WECHAT, this);
                } else {
                    toast("请先安装微信");
                }
            }
        }else if(view==itemFive){
            if ("取消授权".equals(itemFive.getRightText().toString().trim())){
                escAliPayEmpower();
            }else {
                if (AppUtils.isInstall(getContext(), PackageContract.ALIPAY_PACKAGER_NAME)) {
                    // Alipay needs no Umeng step; aliPayEmpower fetches a sign string and starts
                    // Alipay login directly.
                    aliPayEmpower();
                } else {
                    toast("请先安装支付宝");
                }
            }
        }else if(view==itemSix){
            if ("取消授权".equals(itemSix.getRightText().toString().trim())){
                qqEscEmpower();
            }else {
                if (AppUtils.isInstall(getContext(), PackageContract.WE_CHAT_PACKAGER_NAME)) {
                    UmengClient.login(AccountOrSecurityActivity.this, Platform.QQ, this);
                } else {
                    toast("请先安装QQ");
                }
            }
        }else if (view==itemNine){
            ARouter.getInstance().build("/module_user/ChangePassword").navigation();
        }

    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    private void queryStatus() {
        // Fetches link status for all three platforms and rewrites their labels.
        EasyHttp.post(this).api(new EmpowerApi()).request(new HttpCallback<HttpData<EmpowerResp>>(this) {
            @Override
            public void onSucceed(HttpData<EmpowerResp> data) {
                showComplete();
                EmpowerResp empower = data.getData();
                // Code "1" means linked, so the label offers cancelling; "2" means unlinked, so it
                // offers linking; any other value keeps the previous label.
                if ("2".equals(empower.getQq())){
                    itemSix.setRightText("授权");
                }else if("1".equals(empower.getQq())){
                    itemSix.setRightText("取消授权");
                }
                if ("2".equals(empower.getAlipay())){
                    itemFive.setRightText("授权");
                }else if("1".equals(empower.getAlipay())){
                    itemFive.setRightText("取消授权");
                }
                if ("2".equals(empower.getWechat())){
                    itemFour.setRightText("授权");
                }else if("1".equals(empower.getWechat())){
                    itemFour.setRightText("取消授权");
                }
            }
        });
    }

    /**
     * 阿里支付宝授权
     */
    private void aliPayEmpower(){
        EasyHttp.post(this).api(new AliPayLoginSignApi()).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // The sign string from the server is handed to PayHelper to start the Alipay
                // login.
                PayHelper.getInstance().AliPayLogin(AccountOrSecurityActivity.this,data.getData());
                PayHelper.getInstance().setIAliPayLoginListener(new PayHelper.IAliPayLoginListener() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        // The Alipay user id from the auth result is what the server binds; on
                        // success the status is re-queried.
                        EasyHttp.post(AccountOrSecurityActivity.this).api(new AliPayEmpowerApi().setParam(authResult.getUserId())).request(new HttpCallback<HttpData<String>>((OnHttpListener) getContext()) {
                            @Override
                            public void onSucceed(HttpData<String> data) {
                                queryStatus();
                            }
                        });
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        });
    }

    /**
     * 取消阿里支付宝授权
     */
    private void escAliPayEmpower(){
        EasyHttp.post(this).api(new EscAliPayEmpowerApi()).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                queryStatus();
            }
        });
    }

    /**
     * 微信授权
     */
    private void weChatEmpower(UmengLogin.LoginData data){
        // Only the platform id from the Umeng login data is sent to the server.
        EasyHttp.post(this).api(new WeChatEmpowerApi().setParam(data.getId())).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                toast("已授权");
                queryStatus();
            }
        });
    }

    /**
     * 取消微信授权
     */
    private void escWeChatEmpower(){
        EasyHttp.post(this).api(new EscWeChatEmpowerApi()).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                queryStatus();
            }
        });
    }

/**
 * 第三方登录成功回调
 */
    @Override
    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
        // Dispatches the Umeng login result by platform; the id becomes the QQ openId or the
        // WeChat binding parameter.
        if (platform==Platform.QQ){
            qqEmpower(data.getId());
        }else if (platform==Platform.WECHAT){
            weChatEmpower(data);
        }
    }
    /**
     * Receives the Tencent result forwarded from onActivityResult.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {

        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up link changes made elsewhere while this screen was hidden.
        queryStatus();
        // The realname status label is recomputed from the cached user info's real-name code, so
        // changes saved to that cache while the user was on the realname screen show up here.
        UserInfoResp saveData = HawkUtil.getInstance().getSaveData("userInfo");
        // Same code mapping as in initData, except code "3" is shown as "已通过" here.
        if ("1".equals(saveData.getUserRealname())){
            itemTwo.setRightText("未认证");
        }else if ("2".equals(saveData.getUserRealname())){
            itemTwo.setRightText("审核中");
        }else if ("3".equals(saveData.getUserRealname())){
            itemTwo.setRightText("已通过");
        }else if ("4".equals(saveData.getUserRealname())){
            itemTwo.setRightText("认证失败");
        }

    }
    /**
     * QQ授权
     */
    private void qqEmpower(String openId){
        // Binds the QQ openId on the server, then refreshes the labels.
        EasyHttp.post(this).api(new QQEmpower().setParam(openId)).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                queryStatus();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录相关的请求码
        if (requestCode == Constants.REQUEST_LOGIN ||
                requestCode == Constants.REQUEST_APPBAR) {
            // The Tencent SDK needs its login and app-bar results passed to it here to finish QQ
            // login.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        // Runs for every request code, so results for other screens still reach the base handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 取消QQ授权
     */

    private void qqEscEmpower(){
        EasyHttp.post(this).api(new QQEscEmpower()).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                queryStatus();
            }
        });
    }

    /**
     * 是否设置支付密码
     */
    private void isSetPass(){
        // The server answers with a Boolean: true labels the row for changing the password, false
        // for setting one.
        EasyHttp.post(this).api(new UpdateUserIsPayPasswordApi()).request(new HttpCallback<HttpData<Boolean>>(this) {
            @Override
            public void onSucceed(HttpData<Boolean> data) {
                isPass = data.getData();
                if (isPass){
                    itemThree.setRightText("去修改");
                }else {
                    itemThree.setRightText("去设置");
                }

            }
        });
    }
}
