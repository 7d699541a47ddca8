/*
 * Casts the target to OneGoldFormActivity and copies the "orderNo" string extra from its launch
 * intent into its orderNo field; it first looks up ARouter's SerializationService and keeps it in
 * a field.
 */
package com.peltaren.home.activity.onegold;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OneGoldFormActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OneGoldFormActivity substitute = (OneGoldFormActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("orderNo");
  }
}
