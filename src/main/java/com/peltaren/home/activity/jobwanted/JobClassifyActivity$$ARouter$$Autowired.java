/*
 * Reads the int extra "type" from the launching intent into the type field of a
 * JobClassifyActivity. This fills the activity's @Autowired member.
 */
package com.peltaren.home.activity.jobwanted;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JobClassifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JobClassifyActivity substitute = (JobClassifyActivity)target;
    // The field's current value is the fallback, so an intent without "type" leaves the field
    // unchanged.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
