/*
 * AroundClosure that, when the click aspect proceeds, unpacks fragment, clicked view and join
 * point from its state and runs WealthFragment's real click body.
 */
package com.peltaren.wealth.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        WealthFragment.onClickAroundBody0((WealthFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
