package com.peltaren.home.activity.jobwanted;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkDescribeActivity$AjcClosure1 extends AroundClosure {


    public WorkDescribeActivity$AjcClosure1(Object[] args) {

        super(args);

    }

    /**
     * Copies state and calls the static body with the activity, the view and the join point stored
     * at construction in that order. The args parameter is ignored.
     */
    public Object run(Object[] args) {

        Object[] state = new Object[this.state.length];

        System.arraycopy(this.state, 0, state, 0, state.length);

        WorkDescribeActivity.onRightClick_aroundBody0((WorkDescribeActivity) state[0], (View) state[1], (JoinPoint) state[2]);

        return null;

    }

}
