/*
 * Keeps one lazily created helper bound to the application context and offers two independent
 * actions on it: putting plain text on the system clipboard and launching WeChat from its launcher
 * intent. Calling copyContent first leaves the text ready to paste once WeChat opens.
 */
package com.peltaren.common.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.hjq.toast.ToastUtils;
import com.peltaren.common.constant.PackageContract;

/**
 * Hands over to other apps: copies text to the clipboard and opens WeChat, so that a WeChat id
 * can be pasted there.
 */
public final class OtherApplicationsStartManager {

    private static volatile OtherApplicationsStartManager sInstance;

    private final Context mContext;

    private OtherApplicationsStartManager(Context context) {
        // Only the application context is stored, so the singleton never holds on to an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * The shared instance; only the application context of the first caller is kept.
     */
    public static OtherApplicationsStartManager getInstance(Context context) {
        if (sInstance == null) {
            // The second check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (OtherApplicationsStartManager.class) {
                if (sInstance == null) {
                    sInstance = new OtherApplicationsStartManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Puts the text on the clipboard as plain text.
     */
    public void copyContent(String content) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("content", content));
        }
    }

    /**
     * Opens WeChat's start screen, or shows a toast when WeChat is not installed.
     */
    public void startUpWeChat() {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(PackageContract.WE_CHAT_PACKAGER_NAME);
        if (intent == null) {
            ToastUtils.show("请先安装微信");
            return;
        }
        // The context is not an activity, so startActivity needs the new-task flag here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
