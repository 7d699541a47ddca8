package com.peltaren.home.activity.recruit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the activity, view and join point, and on proceed runs the real click body with them; the
 * args passed to run are not used.
 */
public class AllScreenActivity$AjcClosure1 extends AroundClosure {

    public AllScreenActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AllScreenActivity.onClick_aroundBody0((AllScreenActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
