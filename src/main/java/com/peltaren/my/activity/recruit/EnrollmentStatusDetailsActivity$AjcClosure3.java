package com.peltaren.my.activity.recruit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnrollmentStatusDetailsActivity$AjcClosure3 extends AroundClosure {

    /**
     * Holds the state array built in selectFile: the activity and the join point.
     */
    public EnrollmentStatusDetailsActivity$AjcClosure3(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        EnrollmentStatusDetailsActivity.selectFile_aroundBody2((EnrollmentStatusDetailsActivity) objArr[0],
                (JoinPoint) objArr[1]);
        return null;
    }
}
