/*
 * Copies the uuid, orderNumber and state string extras from the launching intent into
 * MakeUpTheRefundDetailsActivity's fields; an extra the intent lacks leaves its field null.
 */
package com.peltaren.my.activity.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MakeUpTheRefundDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws if inject is given any object other than that activity.
    MakeUpTheRefundDetailsActivity substitute = (MakeUpTheRefundDetailsActivity)target;
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
    substitute.orderNumber = substitute.getIntent().getStringExtra("orderNumber");
    substitute.state = substitute.getIntent().getStringExtra("state");
  }
}
