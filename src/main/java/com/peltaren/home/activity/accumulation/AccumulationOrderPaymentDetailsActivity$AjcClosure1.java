package com.peltaren.home.activity.accumulation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost closure: proceeding from the permissions aspect invokes the actual download body.
 */
public class AccumulationOrderPaymentDetailsActivity$AjcClosure1 extends AroundClosure {
    public AccumulationOrderPaymentDetailsActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The state holds, in order, the activity, the URL and the join point, as packed by
        // downLoad_aroundBody2.
        Object[] state = ((Object[]) this.state);
        String str = (String) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        AccumulationOrderPaymentDetailsActivity.downLoad_aroundBody0((AccumulationOrderPaymentDetailsActivity) state[0], str, joinPoint);
        return null;
    }
}
