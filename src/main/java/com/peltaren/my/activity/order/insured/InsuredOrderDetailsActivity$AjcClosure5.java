package com.peltaren.my.activity.order.insured;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost download closure that runs downLoadImpl after the permission check.
 */
public class InsuredOrderDetailsActivity$AjcClosure5 extends AroundClosure {  public InsuredOrderDetailsActivity$AjcClosure5(Object[] args) { super(args); }
  public Object run(Object[] args) {
    // The layout activity, fileName, url, joinPoint must match downLoadPermissionImpl.
    Object[] state = (Object[])this.state;
    InsuredOrderDetailsActivity activity = (InsuredOrderDetailsActivity) state[0];
    java.lang.String fileName = (java.lang.String) state[1];
    java.lang.String url = (java.lang.String) state[2];
    JoinPoint joinPoint = (JoinPoint) state[3];

    com.peltaren.my.activity.order.insured.InsuredOrderDetailsActivity.downLoadImpl(activity,fileName,url,joinPoint);
    return null;
  }
}
