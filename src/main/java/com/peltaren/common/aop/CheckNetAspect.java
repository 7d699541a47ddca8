/*
 * Checks connectivity before letting an annotated method run, starting from whatever object the
 * method was called on. findContext turns that object into an application context, falling back to
 * ActivityStackManager's top activity, and aroundJoinPoint asks ConnectivityManager for the active
 * network. Every call goes through one shared instance that keeps no state.
 */
package com.peltaren.common.aop;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.peltaren.common.manager.ActivityStackManager;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Around advice for {@link CheckNet}: without a network connection it shows a toast and skips the
 * method, otherwise it proceeds. The woven code calls it through {@link #aspectOf()}.
 */
public final class CheckNetAspect {

    private static final CheckNetAspect INSTANCE = new CheckNetAspect();

    public static CheckNetAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, CheckNet checkNet) throws Throwable {
        Context context = findContext(joinPoint.getTarget());
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // No active network, or one that is not connected, counts as offline: the toast is
            // shown and the method is not called.
            if (info == null || !info.isConnected()) {
                Toast.makeText(context, "当前没有网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Without any context the network cannot be checked, so the method runs.
        joinPoint.proceed();
    }

    /**
     * The application context of the target when it is a Context or an attached Fragment,
     * otherwise that of the top activity; null when there is none.
     */
    private static Context findContext(Object target) {
        Context context = null;
        if (target instanceof Context) {
            context = (Context) target;
        } else if (target instanceof Fragment) {
            context = ((Fragment) target).getContext();
        }
        if (context == null) {
            context = ActivityStackManager.getInstance().getTopActivity();
        }
        // Only the application context leaves this method, even when the target was itself an
        // activity.
        return context == null ? null : context.getApplicationContext();
    }
}
