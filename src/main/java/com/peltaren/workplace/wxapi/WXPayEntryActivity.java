/*
 * Receives WeChat's payment callback. onCreate and onNewIntent hand each incoming intent to the
 * SDK handler, which calls back onReq or onResp on this screen. onResp acts only on pay responses:
 * it posts the result code, wrapped in WeChatPayWrap, on the global event bus for any subscriber,
 * then closes the screen without a transition animation.
 */
package com.peltaren.workplace.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.peltaren.manager.EventBusManager;
import com.peltaren.wrap.WeChatPayWrap;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest callback rather than
        // the one that started the screen.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type fall through, and the screen stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d("支付状态", resp.errCode + "----" + resp.errStr);
            EventBusManager.getInstance().getGlobalEventBus().post(WeChatPayWrap.getInstance(resp.errCode));
            overridePendingTransition(0,0);
            finish();
        }
    }

}
