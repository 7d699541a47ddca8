/*
 * Holds the activity, clicked view and join point built in CompanyLoginActivity.onRightClick, and
 * runs onRightClickBody when the around advice proceeds.
 */
package com.peltaren.user.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RightClickClosure extends AroundClosure {

    public RightClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the order of the array built in onRightClick.
        CompanyLoginActivity.onRightClickBody((CompanyLoginActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
