/*
 * Fills SendEntryDataActivity's four job fields from the same-named string extras of its launching
 * Intent. An extra that is absent is left as null. It also looks up ARouter's
 * SerializationService, which none of these string copies use.
 */
package com.peltaren.my.activity.recruit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendEntryDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SendEntryDataActivity substitute = (SendEntryDataActivity)target;
    substitute.jobId = substitute.getIntent().getStringExtra("jobId");
    substitute.jobName = substitute.getIntent().getStringExtra("jobName");
    substitute.entryId = substitute.getIntent().getStringExtra("entryId");
    substitute.cvUUid = substitute.getIntent().getStringExtra("cvUUid");
  }
}
