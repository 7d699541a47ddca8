package com.peltaren.home.activity.recruit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Wraps the saved location arguments so PermissionsAspect can run the real location body.
 */
public class TalentSearchActivity$AjcClosure3 extends AroundClosure {
    public TalentSearchActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads state in the same order that location() built it.
        TalentSearchActivity.location_aroundBody2((TalentSearchActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
