/*
 * Injector for JobDescriptionActivity: inject copies the "workContent" intent extra into the
 * target's package-private workContent field.
 */
package com.peltaren.home.activity.resume;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JobDescriptionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a JobDescriptionActivity; any other object makes this cast throw
    // ClassCastException.
    JobDescriptionActivity substitute = (JobDescriptionActivity)target;
    substitute.workContent = substitute.getIntent().getStringExtra("workContent");
  }
}
