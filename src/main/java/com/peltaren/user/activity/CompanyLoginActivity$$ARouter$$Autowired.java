/*
 * Copies the "accountType" int extra from the launching intent into
 * CompanyLoginActivity.accountType when inject is given that activity.
 */
package com.peltaren.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CompanyLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompanyLoginActivity substitute = (CompanyLoginActivity)target;
    // getIntExtra falls back to the field's current value, so a missing extra leaves accountType
    // unchanged (0 unless set earlier).
    substitute.accountType = substitute.getIntent().getIntExtra("accountType", substitute.accountType);

  }
}
