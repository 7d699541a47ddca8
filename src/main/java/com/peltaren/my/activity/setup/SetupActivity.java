/*
 * Builds the settings screen: it binds ten setting rows, fills in the cache size and a fixed
 * version label, and shows the logout row only to a logged-in user. Every row shares one click
 * handler, which picks the branch by comparing the clicked view with each stored field. Clearing
 * the cache clears Glide's memory cache on the main thread, then clears app and disk caches on a
 * pooled thread before posting the new size back. The version row asks the server for update data
 * and opens an update dialog only for a higher version code with an http download link. Logging
 * out sends a request, clears local login data and logs out of IM.
 */
package com.peltaren.my.activity.setup;

import android.content.pm.PackageManager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.UpdateResp;
import com.selnoto.myapi.my.LoginOutApi;
import com.peltaren.base.BaseDialog;
import com.peltaren.common.api.update.CheckUpdateApi;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.datasource.LoginSource;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.dialog.customer.UpdateDialog;
import com.peltaren.common.http.glide.GlideApp;
import com.peltaren.common.http.model.HttpData;
import com.peltaren.common.manager.CacheDataManager;
import com.peltaren.common.manager.IMManager;
import com.peltaren.common.manager.ThreadPoolManager;
import com.peltaren.common.utils.LoginException;
import com.peltaren.my.R;
import com.peltaren.widget.layout.SettingBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * desc   : 设置
 */
public class SetupActivity extends AppActivity  {

    private SettingBar itemOne;
    private SettingBar itemTwo;
    private SettingBar itemThree;
    private SettingBar itemFour;
    private SettingBar itemFive;
    private SettingBar itemSix;
    private SettingBar itemSeven;
    private SettingBar itemEight;
    private SettingBar itemNine;//关于
    private SettingBar itemTen;

    /**
     * Fetched once in initView and used later by the logout confirmation, so initView must run
     * before that dialog can be confirmed.
     */
    private IMManager imManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    protected void initView() {
        itemOne = findViewById(R.id.item_one);
        itemTwo = findViewById(R.id.item_two);
        itemThree = findViewById(R.id.item_three);
        itemFour = findViewById(R.id.item_four);
        itemFive = findViewById(R.id.item_five);
        itemSix = findViewById(R.id.item_six);
        itemSeven = findViewById(R.id.item_seven);
        itemEight = findViewById(R.id.item_eight);
        itemNine = findViewById(R.id.item_nine);
        itemTen = findViewById(R.id.item_ten);

        // All ten rows report to this activity's onClick, which tells them apart by comparing view
        // identity.
        setOnClickListener(itemOne,itemTwo,itemThree,itemFour,itemFive,itemSix,itemSeven,itemEight,itemNine,itemTen);

        // The size is read once when the screen is built; the clear-cache confirmation is the only
        // place that recomputes it.
        itemSix.setRightText(CacheDataManager.getTotalCacheSize(this));
        // A fixed label, not read from the installed package.
        itemSeven.setRightText("V1.0");

        // Login state is checked only here, so the row's visibility does not change while the
        // screen stays open.
        if (!LoginSource.getInstance().isLogin()){
            itemTen.setVisibility(View.GONE);
        }else {
            itemTen.setVisibility(View.VISIBLE);

        }

        imManager =  IMManager.getInstance();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view == itemOne || view == itemTwo){

        }else if (view == itemThree){//账号与安全
            // Navigation happens only when LoginSource's isStartLogin returns true; otherwise the
            // click has no effect here.
            if (LoginSource.getInstance().isStartLogin()){
                ARouter.getInstance().build("/module_home/AccountOrSecurity").navigation();
            }

        }else if (view == itemFour){//反馈意见
            if (LoginSource.getInstance().isStartLogin()){
                ARouter.getInstance().build("/module_home/feedBack").navigation();

            }
        }else if (view == itemFive){

        }else if (view == itemSix){//清理缓存
            new MessageDialog.Builder(this)
                    .setTitle("清除缓存")
                    .setMessage("确认清除缓存吗?")
                    // 确定按钮文本
                    .setConfirm("确认")
                    .setCancel("取消")
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Glide requires clearMemory on the main thread and clearDiskCache off
                            // it, which is why the two clears run on different threads.
                            GlideApp.get(getActivity()).clearMemory();
                            ThreadPoolManager.getInstance().execute(()->{
                                CacheDataManager.clearAllCache(SetupActivity.this);
                                GlideApp.get(getActivity()).clearDiskCache();
                                // The size is read only after both clears finish on the worker
                                // thread, then posted so the row is updated on the main thread.
                                post(() -> itemSix.setRightText(CacheDataManager.getTotalCacheSize(getActivity())));
                            });
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();

        }else if (view == itemSeven){//当前版本
           checkUpdate();
        }else if (view == itemEight){

        }else if (view == itemNine){//关于
            startActivity(AboutActivity.class);
        }else if (view == itemTen){//退出登录
            new MessageDialog.Builder(this)
                    .setTitle("退出登录")
                    .setMessage("确认要退出登录吗?")
                    // 确定按钮文本
                    .setConfirm("确认")
                    .setCancel("取消")
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // On confirm, the logout request is sent first, then local login data
                            // is cleared, then the IM session is logged out.
                            loginOut();
                            LoginException.clearLocalData();
                            imManager.logout();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();

        }
    }

    private void loginOut(){
        // The anonymous callback overrides nothing, so the response is left entirely to
        // HttpCallback's own handling and is not waited for before local data is cleared.
        EasyHttp.post(this)
                .api(new LoginOutApi())
                .request(new HttpCallback<HttpData<Object>>(this) {});
    }

    /**
     * Falls back to 0 when the package lookup fails, so any server version code above 0 is then
     * treated as newer.
     */
    private int getInstalledVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void checkUpdate(){

        // The request is posted with this activity as lifecycle owner; the result decides between
        // a toast and the update dialog.
        EasyHttp.post(this)
                .api(new CheckUpdateApi())
                .request(new HttpCallback<HttpData<UpdateResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<UpdateResp> data) {
                        UpdateResp updateResp = data.getData();
                        // The server's versionCode string is parsed as an integer. A value no higher
                        // than the installed version code counts as no newer build, and only the
                        // toast is shown.
                        if (getInstalledVersionCode()>=Integer.parseInt(updateResp.getVersionCode())){
                            toast("");
                        }else {
                            // A download URL that does not begin with "http" ends the handler
                            // silently, with neither a toast nor a dialog.
                            if (!updateResp.getApkurl().startsWith("http") && !updateResp.getApkurl().startsWith("https")) {
                                return;
                            }

                            // Force update is on only when isforce equals "1"; any other value,
                            // including null, gives an optional update.
                            new UpdateDialog.Builder(getContext())
                                    .setVersionName(updateResp.getVersionName())
                                    .setForceUpdate("1".equals(updateResp.getIsforce()))
                                    .setUpdateLog(updateResp.getRemarks())
                                    .setDownloadUrl(updateResp.getApkurl())
                                    .setCancelListener(() -> {

                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The base failure handling runs first, then the toast is shown.
                        super.onFail(e);
                        toast("");
                    }
                });

    }

}
