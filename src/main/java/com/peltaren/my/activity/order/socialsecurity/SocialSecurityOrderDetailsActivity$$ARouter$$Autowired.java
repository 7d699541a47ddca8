/*
 * Fills the target activity's uuid field from the "uuid" string extra of the Intent that started
 * it, whenever ARouter injection runs on that activity.
 */
package com.peltaren.my.activity.order.socialsecurity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SocialSecurityOrderDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SocialSecurityOrderDetailsActivity substitute = (SocialSecurityOrderDetailsActivity)target;
    // Stays null when the launching Intent has no "uuid" extra.
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
  }
}
