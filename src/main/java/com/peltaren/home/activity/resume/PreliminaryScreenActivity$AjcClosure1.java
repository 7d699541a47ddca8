package com.peltaren.home.activity.resume;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreliminaryScreenActivity$AjcClosure1 extends AroundClosure {
    public PreliminaryScreenActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    /**
     * Unpacks state in the order onClick built it: activity, view, join point. Then calls
     * onClickBody and returns null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        PreliminaryScreenActivity.onClickBody((PreliminaryScreenActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
