package com.peltaren.my.activity.recruit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeavingCertificateActivity$PermissionClosure extends AroundClosure {
  public LeavingCertificateActivity$PermissionClosure(Object[] args) {
    super(args );
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // state holds the activity, url and join point in the order they were packed in
    // downLoadWithPermission.
    LeavingCertificateActivity.downLoadInternal((LeavingCertificateActivity)state[0],(String)state[1],(JoinPoint) state[2]);
    return null;
  }
}
