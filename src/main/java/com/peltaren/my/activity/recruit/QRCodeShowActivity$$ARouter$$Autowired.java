/*
 * Fills the autowired fields of QRCodeShowActivity from its intent. The serializable extra
 * "interview" becomes interview, and the int extra "classify" becomes classify, which keeps its
 * current value when that extra is absent.
 */
package com.peltaren.my.activity.recruit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selnoto.entry.response.JobRecruitDetailsResp;

public class QRCodeShowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QRCodeShowActivity substitute = (QRCodeShowActivity)target;
    // The cast fails if the extra holds another type.
    substitute.interview = (JobRecruitDetailsResp) substitute.getIntent().getSerializableExtra("interview");
    substitute.classify = substitute.getIntent().getIntExtra("classify", substitute.classify);
  }
}
