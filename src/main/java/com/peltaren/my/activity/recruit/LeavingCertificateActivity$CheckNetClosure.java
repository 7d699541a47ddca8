package com.peltaren.my.activity.recruit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeavingCertificateActivity$CheckNetClosure extends AroundClosure {
  public LeavingCertificateActivity$CheckNetClosure(Object[] args) {
    super(args );
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // state holds the same three objects packed in downLoad; running this leads into the
    // permission stage.
    LeavingCertificateActivity.downLoadWithPermission((LeavingCertificateActivity)state[0],(String)state[1],(JoinPoint) state[2]);
    return null;
  }
}
