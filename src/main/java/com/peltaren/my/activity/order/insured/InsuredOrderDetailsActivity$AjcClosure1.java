package com.peltaren.my.activity.order.insured;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that unpacks activity and view from the state array and runs onClickImpl.
 */
public class InsuredOrderDetailsActivity$AjcClosure1 extends AroundClosure {  public InsuredOrderDetailsActivity$AjcClosure1(Object[] args) { super(args); }
  public Object run(Object[] args) {
    // The index order must match the array built in onClick.
    Object[] state = (Object[])this.state;
    InsuredOrderDetailsActivity activity = (InsuredOrderDetailsActivity) state[0];
    android.view.View view = (android.view.View) state[1];
    JoinPoint joinPoint = (JoinPoint) state[2];

    com.peltaren.my.activity.order.insured.InsuredOrderDetailsActivity.onClickImpl(activity,view,joinPoint);
    return null;
  }
}
