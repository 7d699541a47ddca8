/*
 * Stores a SupplementActivity click for SingleClickAspect to replay later. run casts the state
 * array by index, so it must hold the activity, the view and the join point in that order.
 */
package com.peltaren.home.activity.supplement;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        SupplementActivity.onClick_aroundBody0((SupplementActivity) state[0],(View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
