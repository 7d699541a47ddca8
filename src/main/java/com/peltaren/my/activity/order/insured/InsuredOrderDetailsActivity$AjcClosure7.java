package com.peltaren.my.activity.order.insured;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Outer download closure: after the network check it passes on to the permission layer, not to the
 * download.
 */
public class InsuredOrderDetailsActivity$AjcClosure7 extends AroundClosure {  public InsuredOrderDetailsActivity$AjcClosure7(Object[] args) { super(args); }
  public Object run(Object[] args) {
    // The layout activity, fileName, url, joinPoint must match the array built in downLoad.
    Object[] state = (Object[])this.state;
    InsuredOrderDetailsActivity activity = (InsuredOrderDetailsActivity) state[0];
    java.lang.String fileName = (java.lang.String) state[1];
    java.lang.String url = (java.lang.String) state[2];
    JoinPoint joinPoint = (JoinPoint) state[3];

    com.peltaren.my.activity.order.insured.InsuredOrderDetailsActivity.downLoadPermissionImpl(activity,fileName,url,joinPoint);
    return null;
  }
}
