/*
 * Copies the "entry" Serializable extra and the "type" int extra from the target activity's intent
 * into its package-visible @Autowired fields. When no "type" extra is present, the field keeps its
 * current value, which is 0 for a fresh activity.
 */
package com.peltaren.home.activity.insured;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;

public class InsuredOrderPaymentDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InsuredOrderPaymentDetailsActivity substitute = (InsuredOrderPaymentDetailsActivity)target;
    substitute.entry = (SocialSecurityReq) substitute.getIntent().getSerializableExtra("entry");
    // The field's own value is passed as the default, so an absent extra leaves it unchanged.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
