/*
 * Copies the "uuid" string extra of the launching Intent into the uuid field of the
 * AccumulationOrderDetailsActivity passed to inject.
 */
package com.peltaren.my.activity.order.accumulation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AccumulationOrderDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccumulationOrderDetailsActivity substitute = (AccumulationOrderDetailsActivity)target;
    // An absent extra leaves uuid null, and getData then sends null as the order id.
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
  }
}
