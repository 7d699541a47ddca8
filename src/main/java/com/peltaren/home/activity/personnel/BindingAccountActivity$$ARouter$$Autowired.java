/*
 * Copies five string extras from a BindingAccountActivity's launching intent into its same-named
 * fields when ARouter injects the target. A missing extra leaves its field null.
 */
package com.peltaren.home.activity.personnel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindingAccountActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives any object other than a
    // BindingAccountActivity.
    BindingAccountActivity substitute = (BindingAccountActivity)target;
    substitute.bindPhoneType = substitute.getIntent().getStringExtra("bindPhoneType");
    substitute.empowerKey = substitute.getIntent().getStringExtra("empowerKey");
    substitute.userNickname = substitute.getIntent().getStringExtra("userNickname");
    substitute.userAvatar = substitute.getIntent().getStringExtra("userAvatar");
    substitute.userSex = substitute.getIntent().getStringExtra("userSex");
  }
}
