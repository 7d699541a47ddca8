package com.peltaren.my.activity.invoice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the click arguments into SingleClickAspect, so the aspect can invoke the real click
 * body.
 */
public class InvoiceActivity$AjcClosure1 extends AroundClosure {
    public InvoiceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the state captured at construction, not the args parameter. The order must match
        // the array built in onClick.
        InvoiceActivity.onClick_aroundBody0((InvoiceActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
