/*
 * An empty JCommonService subclass, so the JPush SDK runs its common service under this app's
 * class.
 */
package com.peltaren.common.recevier;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {}
