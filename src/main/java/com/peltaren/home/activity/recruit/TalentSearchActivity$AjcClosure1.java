package com.peltaren.home.activity.recruit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the saved onClick arguments so SingleClickAspect can run the real click body when it
 * proceeds.
 */
public class TalentSearchActivity$AjcClosure1 extends AroundClosure {
    public TalentSearchActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads state in the same order that onClick built it.
        TalentSearchActivity.onClick_aroundBody0((TalentSearchActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
