package com.peltaren.home.activity.insured;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure used by SingleClickAspect to proceed with the original onClick body; state is the
 * activity, the view and the join point, in that order.
 */
public class InsuredAmountActivity$AjcClosure1 extends AroundClosure {
    public InsuredAmountActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The cast order must match the state array built in onClick.
        InsuredAmountActivity.onClick_aroundBody0((InsuredAmountActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
