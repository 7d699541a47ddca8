/*
 * ARouter injector for PreliminaryScreenActivity. inject copies the "classify" int extra into the
 * target, using the field's current value as the default, and copies the "selectJson" string
 * extra; the target must be that activity.
 */
package com.peltaren.home.activity.resume;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreliminaryScreenActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PreliminaryScreenActivity substitute = (PreliminaryScreenActivity)target;
        substitute.classify = substitute.getIntent().getIntExtra("classify",
                substitute.classify);
        substitute.selectJson = substitute.getIntent().getStringExtra("selectJson");
    }
}
