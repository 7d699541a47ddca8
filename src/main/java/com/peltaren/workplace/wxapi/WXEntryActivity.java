package com.peltaren.workplace.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信得到授权码等操作类
 */
public final class WXEntryActivity extends WXCallbackActivity {
}
