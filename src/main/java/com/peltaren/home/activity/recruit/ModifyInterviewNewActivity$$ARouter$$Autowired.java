/*
 * Copies the "uuid" and "hid" string extras from the launching intent into a
 * ModifyInterviewNewActivity's fields, so it must run before those fields are read; the target
 * must be that activity type.
 */
package com.peltaren.home.activity.recruit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyInterviewNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyInterviewNewActivity substitute = (ModifyInterviewNewActivity)target;
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
    substitute.hid = substitute.getIntent().getStringExtra("hid");
  }
}
