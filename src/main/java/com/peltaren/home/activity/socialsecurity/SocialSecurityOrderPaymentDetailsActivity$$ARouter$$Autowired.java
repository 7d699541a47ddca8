/*
 * Fills a SocialSecurityOrderPaymentDetailsActivity's fields from its launching Intent. The
 * serializable "entry" extra becomes the request object, and the int "type" extra keeps the
 * field's current value when it is absent.
 */
package com.peltaren.home.activity.socialsecurity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;

public class SocialSecurityOrderPaymentDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target class.
    SocialSecurityOrderPaymentDetailsActivity substitute = (SocialSecurityOrderPaymentDetailsActivity)target;
    substitute.entry = (SocialSecurityReq) substitute.getIntent().getSerializableExtra("entry");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
