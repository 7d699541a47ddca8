package com.peltaren.home.activity.insured;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that lets the aspect proceed with the original click body; state holds the activity, the
 * view and the join point, in that order.
 */
public class BusinessInfoActivity$AjcClosure1 extends AroundClosure {
    public BusinessInfoActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The cast order must match the state array built in onClick.
        BusinessInfoActivity.onClick_aroundBody0((BusinessInfoActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
