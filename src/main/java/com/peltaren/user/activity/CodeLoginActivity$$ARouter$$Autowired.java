/*
 * Fills CodeLoginActivity's loginType from the launching Intent's int extra "loginType". When the
 * extra is missing, the field keeps the value it already has, which is 0 by default. It also looks
 * up a SerializationService.
 */
package com.peltaren.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CodeLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CodeLoginActivity substitute = (CodeLoginActivity)target;
    substitute.loginType = substitute.getIntent().getIntExtra("loginType", substitute.loginType);
  }
}
