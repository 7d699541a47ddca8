package com.peltaren.user.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the aspect runs to continue the wrapped onClick.
 */
public class LoginActivity$AjcClosure3 extends AroundClosure {
    public LoginActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order (activity, view, join point) must match the array built in onClick.
        LoginActivity.onClick_aroundBody2((LoginActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
