package com.peltaren.my.activity.order.accumulation;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccumulationOrderDetailsActivity$AjcClosure1 extends AroundClosure {
  public AccumulationOrderDetailsActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  /**
   * The passed args are ignored; the state array captured in onClick supplies the activity, view
   * and join point.
   */
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    AccumulationOrderDetailsActivity.onClick_aroundBody0(((AccumulationOrderDetailsActivity) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
    return null;
  }
}
