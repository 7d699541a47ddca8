package com.peltaren.user.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CodeCompanyLoginActivity$AjcClosure3 extends AroundClosure {
    public CodeCompanyLoginActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * Closure run by SingleClickAspect to proceed. It unpacks the activity, view and join point in
     * the order onClick packed them.
     */
    public Object run(Object[] args) {
        Object[] state;
        Object thisObject = (this.state)[0];
        CodeCompanyLoginActivity.onClick_aroundBody2((CodeCompanyLoginActivity) thisObject, (View) (state = this.state)[1], (JoinPoint) state[2]);
        return null;
    }
}
