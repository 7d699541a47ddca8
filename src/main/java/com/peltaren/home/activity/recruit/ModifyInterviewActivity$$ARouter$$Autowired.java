/*
 * Copies the launching intent's extras into ModifyInterviewActivity's fields when ARouter injects
 * that activity, so the activity can read them as plain fields.
 */
package com.peltaren.home.activity.recruit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class ModifyInterviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyInterviewActivity substitute = (ModifyInterviewActivity)target;
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
    substitute.postId = substitute.getIntent().getStringExtra("postId");
    substitute.name = substitute.getIntent().getStringExtra("name");
    // The extra keyed "id" fills interviewId, which the update request later sends as its record
    // id.
    substitute.interviewId = substitute.getIntent().getStringExtra("id");
    // If the "isAreYouActive" extra is absent, the field keeps whatever value it already holds.
    substitute.isAreYouActive = substitute.getIntent().getIntExtra("isAreYouActive", substitute.isAreYouActive);
    substitute.hid = substitute.getIntent().getStringExtra("hid");
    substitute.snapshot = substitute.getIntent().getStringExtra("snapshot");
    substitute.cvUUid = substitute.getIntent().getStringExtra("cvUUid");
  }
}
