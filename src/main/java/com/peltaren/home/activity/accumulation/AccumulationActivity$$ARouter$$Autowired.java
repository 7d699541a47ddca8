/*
 * Fetches a SerializationService from ARouter into a field, then fills the target's orderNo from
 * the "orderNo" string extra of its launching intent. The target must be an AccumulationActivity,
 * or the cast fails.
 */
package com.peltaren.home.activity.accumulation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AccumulationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AccumulationActivity substitute = (AccumulationActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("orderNo");
  }
}
