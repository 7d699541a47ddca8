/*
 * Fills the activity's routed fields from its launching intent, reading extras named uuid, type,
 * hid and postId, and casting the target to JobWantedPersonNewActivity.
 */
package com.peltaren.home.activity.recruit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JobWantedPersonNewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        JobWantedPersonNewActivity substitute = (JobWantedPersonNewActivity) target;
        substitute.uuid = substitute.getIntent().getStringExtra("uuid");
        // The current field value is the default, so a missing "type" extra leaves type unchanged.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
        substitute.hid = substitute.getIntent().getStringExtra("hid");
        substitute.postId = substitute.getIntent().getStringExtra("postId");
    }
}
