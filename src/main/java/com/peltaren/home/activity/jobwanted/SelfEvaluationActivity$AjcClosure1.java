package com.peltaren.home.activity.jobwanted;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelfEvaluationActivity$AjcClosure1 extends AroundClosure {
    public SelfEvaluationActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelfEvaluationActivity.onRightClick_aroundBody0((SelfEvaluationActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
