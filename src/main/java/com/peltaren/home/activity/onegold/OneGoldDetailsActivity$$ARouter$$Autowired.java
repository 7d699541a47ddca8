/*
 * Generated ARouter injector that fills OneGoldDetailsActivity.entry from the Serializable extra
 * "entry".
 */
package com.peltaren.home.activity.onegold;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.request.SocialSecurityReq;

public class OneGoldDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OneGoldDetailsActivity substitute = (OneGoldDetailsActivity)target;
        // The field is package-private so that this injector can set it directly.
        substitute.entry = (SocialSecurityReq) substitute.getIntent().getSerializableExtra("entry");
    }
}
