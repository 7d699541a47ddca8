/*
 * Fills a JobWantedPersonActivity's package-visible String fields from the string extras of its
 * launching intent when ARouter calls inject with that activity as target. Each field takes the
 * extra of the same name, and an absent extra leaves the field null.
 */
package com.peltaren.home.activity.recruit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies intent extras into the activity fields; this is the only place that sets userId, id and
 * type.
 */
public class JobWantedPersonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up through ARouter's service navigation on every inject call, while the fields below
    // are read straight from the intent.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be the activity; any other object throws ClassCastException
    // before any field is set.
    JobWantedPersonActivity substitute = (JobWantedPersonActivity)target;
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.postId = substitute.getIntent().getStringExtra("postId");
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.isActive = substitute.getIntent().getStringExtra("isActive");
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.companyId = substitute.getIntent().getStringExtra("companyId");
    substitute.cvuuid = substitute.getIntent().getStringExtra("cvuuid");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
