/*
 * Copies the launching intent's int extras "loginType" and "accountType" into the matching fields
 * of the CodeCompanyLoginActivity given to inject, keeping each field's current value when that
 * extra is absent, after looking up ARouter's SerializationService.
 */
package com.peltaren.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CodeCompanyLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CodeCompanyLoginActivity substitute = (CodeCompanyLoginActivity)target;
    substitute.loginType = substitute.getIntent().getIntExtra("loginType", substitute.loginType);
    substitute.accountType = substitute.getIntent().getIntExtra("accountType", substitute.accountType);
  }
}
