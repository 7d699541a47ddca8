/*
 * Copies the "uuid" intent extra into InterviewAcceptedDetailsActivity's uuid field when ARouter
 * injects the activity; the activity then uses that field as its request key.
 */
package com.peltaren.home.activity.recruit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InterviewAcceptedDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        
        InterviewAcceptedDetailsActivity substitute = (InterviewAcceptedDetailsActivity)target;
        // If the extra is absent, getStringExtra returns null.
        substitute.uuid = substitute.getIntent().getStringExtra("uuid");
    }
}
