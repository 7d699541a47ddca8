/*
 * Copies the "uuid" and "status" string extras of the launching Intent into the matching fields of
 * the PersonInviteInActivity passed to inject.
 */
package com.peltaren.my.activity.jobwanted;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonInviteInActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonInviteInActivity substitute = (PersonInviteInActivity)target;
    // getStringExtra returns null when an extra is absent, so either field can stay null.
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");

    substitute.status = substitute.getIntent().getStringExtra("status");
  }
}
