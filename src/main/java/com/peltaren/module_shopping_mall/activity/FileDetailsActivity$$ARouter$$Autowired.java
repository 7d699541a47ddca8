/*
 * Copies the launching Intent's "id" string extra into the activity's id field when ARouter
 * injects it, after fetching the serialization service through ARouter navigation.
 */
package com.peltaren.module_shopping_mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FileDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a FileDetailsActivity; any other object throws
    // ClassCastException.
    FileDetailsActivity substitute = (FileDetailsActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
