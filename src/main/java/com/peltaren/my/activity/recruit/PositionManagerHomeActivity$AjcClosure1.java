package com.peltaren.my.activity.recruit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the click body once SingleClickAspect proceeds. The state slots follow the array built in
 * onClick.
 */
public class PositionManagerHomeActivity$AjcClosure1 extends AroundClosure {
  public PositionManagerHomeActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    PositionManagerHomeActivity.onClick_aroundBody0((PositionManagerHomeActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
