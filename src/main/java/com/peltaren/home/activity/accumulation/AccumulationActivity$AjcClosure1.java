package com.peltaren.home.activity.accumulation;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccumulationActivity$AjcClosure1 extends AroundClosure {
  public AccumulationActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  /**
   * Unpacks the state saved in onClick as activity, view and join point, in that order, and runs
   * onClickBody.
   */
  @Override
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    AccumulationActivity.onClickBody((AccumulationActivity) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
