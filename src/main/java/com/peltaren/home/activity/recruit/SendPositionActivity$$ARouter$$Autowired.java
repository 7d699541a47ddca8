/*
 * Copies intent extras into the package-visible fields of a SendPositionActivity: type and
 * classify as ints, recruitId as a string.
 */
package com.peltaren.home.activity.recruit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendPositionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SendPositionActivity substitute = (SendPositionActivity)target;
    // Passing the current field as the default keeps its value when the extra is absent; recruitId
    // has no default, so it becomes null then.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.recruitId = substitute.getIntent().getStringExtra("recruitId");
    substitute.classify = substitute.getIntent().getIntExtra("classify", substitute.classify);
  }
}
