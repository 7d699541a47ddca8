package com.peltaren.my.activity.jobwanted;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonInviteInActivity$OnClickClosure extends AroundClosure {
  public PersonInviteInActivity$OnClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = getState();
    // The state array is used as activity, view, join point; changing that order breaks these
    // casts.
    PersonInviteInActivity.onClickAroundBody(((PersonInviteInActivity) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
    // onClick returns nothing, so the closure always yields null.
    return null;
  }
}
