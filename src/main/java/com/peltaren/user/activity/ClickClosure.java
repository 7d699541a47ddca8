/*
 * Holds the activity, clicked view and join point built in CompanyLoginActivity.onClick, and runs
 * the real click handling when the around advice proceeds.
 */
package com.peltaren.user.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {

    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is fixed by onClick; the args passed to run are not used.
        CompanyLoginActivity.onClickBody((CompanyLoginActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
