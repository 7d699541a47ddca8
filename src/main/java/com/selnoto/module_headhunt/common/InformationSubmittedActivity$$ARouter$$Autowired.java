/*
 * ARouter injector that copies the int intent extra "status" into
 * InformationSubmittedActivity.status. getIntExtra falls back to the field's current value when
 * the extra is absent, so a missing extra leaves the field unchanged.
 */
package com.selnoto.module_headhunt.common;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InformationSubmittedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InformationSubmittedActivity substitute = (InformationSubmittedActivity)target;
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
