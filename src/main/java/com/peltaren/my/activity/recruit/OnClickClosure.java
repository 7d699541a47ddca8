/*
 * Wraps the click target, the clicked View and its AspectJ join point so that proceeding through
 * the closure runs SendEntryDataActivity's real click handling.
 */
package com.peltaren.my.activity.recruit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
  public OnClickClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    // The state array is the one built in SendEntryDataActivity.onClick, in the order activity,
    // view, join point, so the casts depend on that order.
    Object[] state = this.state;
    SendEntryDataActivity.onClick_aroundBody0((SendEntryDataActivity)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
