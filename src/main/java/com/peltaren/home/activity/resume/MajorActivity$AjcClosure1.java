package com.peltaren.home.activity.resume;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MajorActivity$AjcClosure1 extends AroundClosure {
    public MajorActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    /**
     * Unpacks state in the order onRightClick built it: activity, view, join point. Always returns
     * null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        MajorActivity.onRightClickBody((MajorActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
