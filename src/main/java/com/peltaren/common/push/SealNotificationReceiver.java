/*
 * Handles taps on RongCloud push notifications. For a notification not sent from the push console,
 * a tap reconnects to RongIM with the stored token when isAppRunning finds no task of this app,
 * then switches on the message's object name; every listed case only breaks, so no screen is
 * opened here. Arrival callbacks return false, and changes in third-party push state go straight
 * to the base class.
 */
package com.peltaren.common.push;

import android.app.ActivityManager;
import android.content.Context;

import com.peltaren.common.datasource.IMSource;
import com.peltaren.common.listener.ResultCallback;
import com.peltaren.common.manager.IMManager;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.List;

public class SealNotificationReceiver extends PushMessageReceiver {

    public static boolean needUpdate = false;
    private IMManager manager;

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage message) {
        // Taps on FROM_ADMIN notifications skip both the reconnect and the name switch and go
        // straight to returning false.
        if (!message.getSourceType().equals(PushNotificationMessage.PushSourceType.FROM_ADMIN)) {//融云服务端推送的时候，SourceType设置的是PushSourceType.FROM_SERVER，表示该推送由融云服务端推送至第三方推送发送。而开发者主动打开第三方推送后台推送，其value为 PushSourceType.FROM_ADMIN。
            //默认监听通知栏消息点击事件。当 App 收到消息，会在通知栏上显示，用户点击通知栏消息后会回调此方法。开发者可以在此处理跳转的目标页面。
            boolean running = isAppRunning(context);
            if (!running) {
                // The token comes from the session info kept by IMSource. connect does not block,
                // so the switch below runs before the connection result arrives.
                connect(IMSource.getImInfo().getToken());
            }
            String objectName = message.getObjectName();
            switch (objectName) {
                case "RC:ChangeWeChatMsg"://请求加微信
                    break;
                case "RC:AgreeChangeWeChatMsg"://同意了你的好友申请
                    break;
                case "RC:InviteAnInterViewMsg"://发来了面试邀请
                    break;
                case "RC:AcceptTheInvitationMsg"://接受了面试邀请
                    break;
                case "RC:DeclinedTheInvitationMsg"://拒绝了面试邀请
                    break;
                case "RC:InviteInMsg"://请求确认入职
                    break;
                case "RC:QuitMsg"://请求办理离职
                    break;
                case "RC:BusinessInvitationMsg":
                    break;
                case "RC:EntryInformationMsg"://发来了入职信息
                    break;
                case "RC:HeadhuntingCooperationInvitationMsg"://发来了猎头合作邀请
                    break;
                case "RC:HeadhunterForwardsResumeMsg"://发来了简历
                    break;
                case "RC:ForwardResumeToHeadhunterMsg"://接受了转发简历
                    break;
                case "RC:DeliveredMsg"://投递了简历
                    break;
            }

        }
        return false;
    }

    /**
     * Asks ActivityManager for up to 100 running tasks and returns true as soon as one task's base
     * activity belongs to this package; a missing service or an empty list gives false. On newer
     * Android releases getRunningTasks reports only the caller's own tasks, which still serves
     * this same-package check.
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = null;
        if (am != null) {
            list = am.getRunningTasks(100);
        }

        if (list != null && list.size() > 0) {
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.baseActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage message) {
        return false;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
    }


    //连接融云
    private void connect(String token) {
        // manager is reset from the IMManager singleton on every call.
        manager = IMManager.getInstance();
        manager.connectIM(token, false, new ResultCallback<String>() {
            @Override
            public void onSuccess(String userid) {

            }

            @Override
            public void onFail(int errCode) {

            }
        });
    }

}
