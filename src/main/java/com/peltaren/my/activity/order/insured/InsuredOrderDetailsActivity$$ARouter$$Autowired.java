/*
 * Injects routing arguments into the order details screen: inject fetches the serialization
 * service from the router, then copies the intent's "uuid" string extra onto the activity's uuid
 * field.
 */
package com.peltaren.my.activity.order.insured;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InsuredOrderDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InsuredOrderDetailsActivity substitute = (InsuredOrderDetailsActivity)target;
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
  }
}
