package com.peltaren.user.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CodeCompanyLoginActivity$AjcClosure1 extends AroundClosure {
    public CodeCompanyLoginActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Closure run by SingleClickAspect to proceed. It unpacks the activity, view and join point in
     * the order onRightClick packed them.
     */
    public Object run(Object[] args) {
        Object[] state;
        Object thisObject = (this.state)[0];
        CodeCompanyLoginActivity.onRightClick_aroundBody0((CodeCompanyLoginActivity) thisObject, (View) (state = this.state)[1], (JoinPoint) state[2]);
        return null;
    }
}
