package com.peltaren.home.activity.onegold;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OneGoldCalculationActivity$AjcClosure1 extends AroundClosure {


    public OneGoldCalculationActivity$AjcClosure1(Object[] args) {

        super(args);

    }

    /**
     * Unpacks the stored {activity, view, join point} array and runs onClick_aroundBody0. The args
     * parameter is not used.
     */
    public Object run(Object[] args) {

        Object[] state = new Object[this.state.length];

        System.arraycopy(this.state, 0, state, 0, state.length);

        OneGoldCalculationActivity.onClick_aroundBody0((OneGoldCalculationActivity) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;

    }

}
