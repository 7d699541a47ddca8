/*
 * Copies the launching Intent's "type" and "entry" extras into the target activity's fields, so
 * they are set once inject has run.
 */
package com.peltaren.home.activity.accumulation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;

public class AccumulationOrderPaymentDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccumulationOrderPaymentDetailsActivity substitute = (AccumulationOrderPaymentDetailsActivity)target;
    // A missing "type" extra keeps the field's current value, while a missing "entry" extra leaves
    // entry null.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.entry = (SocialSecurityReq) substitute.getIntent().getSerializableExtra("entry");
  }
}
