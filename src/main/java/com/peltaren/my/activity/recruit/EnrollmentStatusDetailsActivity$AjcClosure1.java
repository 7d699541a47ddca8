package com.peltaren.my.activity.recruit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnrollmentStatusDetailsActivity$AjcClosure1 extends AroundClosure {

    /**
     * Holds the state array built in onClick: the activity, the view and the join point.
     */
    public EnrollmentStatusDetailsActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        EnrollmentStatusDetailsActivity.onClick_aroundBody0((EnrollmentStatusDetailsActivity) objArr[0], (View) objArr[1],
                (JoinPoint) objArr[2]);
        return null;
    }
}
