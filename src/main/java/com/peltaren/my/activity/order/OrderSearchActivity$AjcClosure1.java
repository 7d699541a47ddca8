package com.peltaren.my.activity.order;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure that the single-click aspect proceeds through to reach the real click
 * body.
 */
public class OrderSearchActivity$AjcClosure1 extends AroundClosure {
    public OrderSearchActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the state array given to the constructor, in the order activity, view, join point;
        // the run argument is ignored.
        Object[] state = this.state;
        OrderSearchActivity.onClick_aroundBody0((OrderSearchActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
