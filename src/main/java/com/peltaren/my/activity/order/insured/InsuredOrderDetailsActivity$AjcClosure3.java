package com.peltaren.my.activity.order.insured;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs callPhoneImpl once PermissionsAspect lets it proceed.
 */
public class InsuredOrderDetailsActivity$AjcClosure3 extends AroundClosure {  public InsuredOrderDetailsActivity$AjcClosure3(Object[] args) { super(args); }
  public Object run(Object[] args) {
    // State holds the activity and the join point, in the order set in callPhone.
    Object[] state = (Object[])this.state;
    InsuredOrderDetailsActivity activity = (InsuredOrderDetailsActivity) state[0];
    JoinPoint joinPoint = (JoinPoint) state[1];

    com.peltaren.my.activity.order.insured.InsuredOrderDetailsActivity.callPhoneImpl(activity,joinPoint);
    return null;
  }
}
