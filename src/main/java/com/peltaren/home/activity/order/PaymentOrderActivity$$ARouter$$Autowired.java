/*
 * Copies the launching intent's extras into the PaymentOrderActivity given to inject by assigning
 * its package-visible fields directly.
 */
package com.peltaren.home.activity.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;

public class PaymentOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PaymentOrderActivity substitute = (PaymentOrderActivity)target;
    // The field's current value is the fallback, so a missing extra leaves it unchanged.
    substitute.commitSocialSecurityOrder = substitute.getIntent().getIntExtra("commitSocialSecurityOrder", substitute.commitSocialSecurityOrder);
    // Reads the key "entry" and casts the value; an absent extra yields null.
    substitute.entry = (SocialSecurityReq) substitute.getIntent().getSerializableExtra("entry");
  }
}
