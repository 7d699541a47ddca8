/*
 * Copies the launching Intent's extras into the type, cuuid, cvuuid and rid fields of the
 * LeavingCertificateActivity passed to inject, and looks up ARouter's SerializationService first.
 */
package com.peltaren.my.activity.recruit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LeavingCertificateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LeavingCertificateActivity substitute = (LeavingCertificateActivity)target;
    // If the Intent has no "type" extra, type keeps its current field value, while the three
    // string fields become null when their extras are absent.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.cuuid = substitute.getIntent().getStringExtra("cuuid");
    substitute.cvuuid = substitute.getIntent().getStringExtra("cvuuid");
    substitute.rid = substitute.getIntent().getStringExtra("rid");
  }
}
