/*
 * When ARouter injects into an OtherShopActivity, copies its intent's "sid" string extra into the
 * activity's package-private sid field. The cast fails for any other target type.
 */
package com.peltaren.module_shopping_mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OtherShopActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OtherShopActivity substitute = (OtherShopActivity)target;
    substitute.sid = substitute.getIntent().getStringExtra("sid");
  }
}
