/*
 * Lets the user pin one private conversation, blacklist its peer and clear its history. start
 * passes the target id and the current pin state as intent extras, and initView reads them to seed
 * the pin switch. The blacklist switch is seeded from an asynchronous IMManager query. Each switch
 * change goes straight to an IMManager call. Clearing history goes through a confirmation dialog,
 * and on success a ConversationWrap of type 1 is posted on the global EventBus so
 * ConversationActivity empties its open list.
 */
package com.peltaren.message.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.aop.SingleClick;
import com.peltaren.common.base.AppActivity;
import com.peltaren.common.dialog.customer.MessageDialog;
import com.peltaren.common.manager.IMManager;
import com.peltaren.manager.EventBusManager;
import com.peltaren.message.R;
import com.peltaren.widget.layout.SettingBar;
import com.peltaren.widget.view.SwitchButton;
import com.peltaren.wrap.ConversationWrap;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 聊天设置
 */
public class ConversationSetupActivity extends AppActivity {

    private SettingBar itemRemark;
    private SwitchButton isTop;
    private SwitchButton joinTheBlacklist;
    private SettingBar itemClearChatRecord;
    private IMManager imManager;
    private String targetId;
    private boolean isTopExtra;

    /**
     * The extra keys "targetId" and "isTop" must match the ones read in initView, and a missing
     * isTop extra reads as false.
     */
    public static void start(Context context, String targetId, boolean isTop) {
        Intent intent = new Intent(context, ConversationSetupActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("isTop", isTop);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation_setup;
    }

    @Override
    protected void initView() {
        isTopExtra = getIntent().getBooleanExtra("isTop", false);
        targetId = getIntent().getStringExtra("targetId");
        itemRemark = findViewById(R.id.item_remark);
        isTop = findViewById(R.id.is_top);
        // The switch is seeded here, while its change listener is attached only in initData.
        // Attaching the listener first would send a pin request just for showing the stored state.
        isTop.setChecked(isTopExtra);
        joinTheBlacklist = findViewById(R.id.join_the_blacklist);
        itemClearChatRecord = findViewById(R.id.item_clear_chat_record);
        imManager = IMManager.getInstance();
        setOnClickListener(itemRemark, itemClearChatRecord);
        // 异步回调查询用户是否在自己的黑名单，使用当前用户登录后才能调用这个方法。
        imManager.getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                int blackListStatus = blacklistStatus.getValue();
                Log.d("黑名单状态", blackListStatus + "");
                // Only status value 1 leaves the switch off, and any other value turns it on.
                if (blackListStatus == 1) {
                    // 未将TA拉入黑名单
                    joinTheBlacklist.setChecked(false);
                } else {
                    // 已将TA拉入黑名单
                    joinTheBlacklist.setChecked(true);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // Checking the switch calls addToBlacklist and unchecking it calls removeFromBlacklist for
        // the same target id, and neither callback touches the screen.
        joinTheBlacklist.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                imManager.addToBlacklist(targetId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            } else {
                imManager.removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        isTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 设置置顶
            isTop(isChecked);
        });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Each row is matched by reference to the field assigned in initView.
        if (view == itemRemark) {
            // 备注

        } else if (view == itemClearChatRecord) {
            // 清空聊天记录
            showClearRecordDialog();
        }
    }

    /**
     * 显示清空聊天记录确认
     */
    private void showClearRecordDialog() {
        // Because setCancelable is false, only the two buttons can close this dialog.
        new MessageDialog.Builder(this)
                .setTitle("清除聊天记录")
                .setMessage("确认要清除聊天记录吗？")
                .setConfirm("清除")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The dialog closes before the clear request is sent, so it never waits on
                        // the result.
                        dialog.dismiss();
                        // This deletes the stored messages of the private conversation with
                        // targetId, and the open chat screen is told only on success, so on error
                        // its list is left as it was.
                        imManager.clearChatRecord(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                // 1：通知聊天界面清空消息列表
                                EventBusManager.getInstance().getGlobalEventBus().post(ConversationWrap.getInstance(1));
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 设置会话置顶
     *
     * @param isChecked
     */
    private void isTop(boolean isChecked) {
        // The switch state is sent as the pin flag, so turning it off unpins the conversation. The
        // returned Boolean and any error are ignored, and the switch keeps showing the requested
        // state.
        imManager.setConversationToTop(Conversation.ConversationType.PRIVATE, targetId, isChecked, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

}
