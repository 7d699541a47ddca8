package com.peltaren.home.activity.accumulation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Outer closure: proceeding from the network-check aspect moves on to the permissions stage, not
 * straight to the download.
 */
public class AccumulationOrderPaymentDetailsActivity$AjcClosure3 extends AroundClosure {
    public AccumulationOrderPaymentDetailsActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The order of the state array is set in downLoad: the activity, then the URL, then the
        // join point.
        Object[] state = ((Object[]) this.state);
        String str = (String) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        AccumulationOrderPaymentDetailsActivity.downLoad_aroundBody2((AccumulationOrderPaymentDetailsActivity) state[0], str, joinPoint);
        return null;
    }
}
