/*
 * Every loader first checks isAlive, then starts a Glide request scoped to the given context and
 * loads it into the ImageView. The avatar variant adds a circle crop and shows the same default
 * image while loading and on error.
 */
package com.peltaren.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peltaren.common.R;

/**
 * Image loading through Glide. Loads for an activity that is finishing or destroyed are skipped,
 * since Glide refuses them and callers often load from network callbacks.
 */
public class GlideUtils {

    /**
     * 加载网络图片
     */
    public static void setImageUrl(Context context, ImageView imageView, String url) {
        if (isAlive(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * 加载本地图片资源
     */
    public static void setImageUrl(Context context, ImageView imageView, int resId) {
        if (isAlive(context)) {
            Glide.with(context).load(resId).into(imageView);
        }
    }

    /**
     * 加载圆形头像；地址为空或加载失败时显示默认头像
     */
    public static void setImageUserHead(Context context, ImageView imageView, String url) {
        if (isAlive(context)) {
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.mipmap.icon_not_login)
                            .error(R.mipmap.icon_not_login))
                    .into(imageView);
        }
    }

    private static boolean isAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed covers an activity that is already torn down but was never finished,
            // where isFinishing is still false.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any other non-null context, such as the application context, counts as alive; null
        // returns false, so the load is skipped.
        return context != null;
    }
}
