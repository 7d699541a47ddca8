/*
 * Starts the third-party SDKs through one shared instance that holds the Application: Umeng first,
 * then the X5 web kernel, then IMManager, then JPush. The X5 settings map and download/install
 * listener are registered before initX5Environment, so they are in place when loading starts. The
 * kernel reports its result through a callback into the static mIsInitTBSSuccess flag. init must
 * run on an instance made from a valid Application.
 */
package com.peltaren.common.module;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.peltaren.common.manager.IMManager;
import com.peltaren.umeng.UmengClient;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

/**
 * @Description: 第三方库初始化
 */

public class InitConfig {
    public Application application;

    public InitConfig(Application application) {
        this.application = application;
    }


    /**
     * 单例模式
     * InitConfig
     */
    public static InitConfig instance;

    /**
     * The application argument is used only on the first call; later calls return the stored
     * instance and ignore whatever they pass.
     */
    public static InitConfig getInstance(Application application) {
        if (instance == null) {
            synchronized (InitConfig.class) {
                if (instance == null) {
                    instance = new InitConfig(application);
                }
            }
        }
        return instance;
    }

    /**
     * 调用第三方库初始化
     */
    public void init() {
        // 友盟
        UmengClient.init(application);
        //x5内核初始化
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // Both named flags are set to true and handed over in one map before initX5Environment is
        // called.
        QbSdk.initTbsSettings(map);

        // 设置X5下载与安装的回调接口
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int stateCode) {
                Log.d("QbSdk", "onDownloadFinish -->下载X5内核完成：" + stateCode);

            }

            @Override
            public void onInstallFinish(int stateCode) {
                Log.d("QbSdk", "onInstallFinish -->安装X5内核进度：" + stateCode);

            }

            @Override
            public void onDownloadProgress(int stateCode) {
                Log.d("QbSdk", "onDownloadProgress -->下载X5内核进度：" + stateCode);

            }
        });

        /**
         * 设置X5的初始化回调
         */
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean success) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("QbSdk", " 内核加载 " + success);
                // The callback writes this static flag, so code reading it before the callback
                // arrives sees the default false.
                mIsInitTBSSuccess = success;
            }

            @Override
            public void onCoreInitFinished() {
                // 内核初始化完毕
                Log.d("QbSdk", "内核初始化完毕");
            }
        };
        QbSdk.initX5Environment(application, cb);

        Log.i("QbSdk", "app是否主动禁用了X5内核: " + QbSdk.getIsSysWebViewForcedByOuter());
        // IM and push setup follow directly without waiting for cb, so they do not depend on
        // whether the X5 kernel loaded.
        IMManager.getInstance().init(application);
        //推送初始化
        JPushInterface.init(application);
    }

    //是否加载TBS内核成功
    public static boolean mIsInitTBSSuccess;
}
