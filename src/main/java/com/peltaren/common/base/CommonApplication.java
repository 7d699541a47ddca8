/*
 * Sets up the app once per process before any screen starts. Order matters: debug logging comes
 * first, then the key-value store, then the global HTTP client and server. After that the route
 * tables are registered, ARouter is started, and finally the activity stack tracking and SDK setup
 * run, since those may rely on the earlier steps.
 */
package com.peltaren.common.base;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.http.EasyConfig;
import com.orhanobut.hawk.Hawk;
import com.peltaren.common.http.model.RequestServer;
import com.peltaren.common.manager.ActivityStackManager;
import com.peltaren.common.module.InitConfig;
import com.peltaren.common.other.AppConfig;
import com.peltaren.common.other.DebugLoggerTree;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import timber.log.Timber;

/**
 * The app's Application: sets up storage, the HTTP layer, routing, the activity stack and the
 * outside SDKs (InitConfig) before any screen starts.
 */
public class CommonApplication extends Application {

    /**
     * ARouter's generated tables (its own and those of the modules in the build), registered the
     * way ARouter's build-time plugin does, so routes resolve where no dex files can be scanned.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$main",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_home",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_wealth",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_wealth",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_integral",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_integral",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_message",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_user",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_my",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_shopping_mall",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_shopping_mall",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_headhunt",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_headhunt",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Timber logging and ARouter's log and debug modes are switched on only in debug builds.
        if (AppConfig.isDebug()) {
            Timber.plant(new DebugLoggerTree());
            ARouter.openLog();
            ARouter.openDebug();
        }
        // Hawk is set up before anything reads stored values, including the setup steps further
        // down.
        Hawk.init(this).build();
        // One client serves every request, giving each 10 seconds to connect and 10 seconds per
        // read before it fails.
        EasyConfig.with(new OkHttpClient.Builder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .build())
                .setServer(new RequestServer())
                .into();
        // The tables are registered before ARouter.init runs. A class name missing from
        // ROUTE_TABLES leaves that module's routes unknown.
        registerRoutes();
        ARouter.init(this);
        ActivityStackManager.getInstance().init(this);
        InitConfig.getInstance(this).init();
    }

    private static void registerRoutes() {
        try {
            // register is not public, so it is found by reflection and opened with setAccessible.
            // invoke passes null as the receiver because the method is static.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            Log.e("ARouter", "route tables not registered", e);
        }
    }
}
