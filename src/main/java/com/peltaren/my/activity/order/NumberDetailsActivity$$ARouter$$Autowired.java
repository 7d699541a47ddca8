/*
 * Copies the insured_people JSON string and the localOrNetWork flag from the launching intent into
 * NumberDetailsActivity's fields, leaving null for any extra the intent lacks.
 */
package com.peltaren.my.activity.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NumberDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws if inject is given any object other than that activity.
    NumberDetailsActivity substitute = (NumberDetailsActivity)target;
    substitute.insured_people = substitute.getIntent().getStringExtra("insured_people");
    substitute.localOrNetWork = substitute.getIntent().getStringExtra("localOrNetWork");
  }
}
