package com.peltaren.my.activity.order;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MakeUpTheRefundDetailsActivity$AjcClosure1 extends AroundClosure {
    public MakeUpTheRefundDetailsActivity$AjcClosure1(Object[] copyArgs) {
        super(copyArgs);
    }

    @Override
    public Object run(Object[] paramsOjb) {
        // Uses the arguments captured at construction ({activity, view, joinPoint}) and ignores
        // paramsOjb. Their order must match the Object[] built in onClick.
        Object[] array = this.state;
        MakeUpTheRefundDetailsActivity.onClick_aroundBody0((MakeUpTheRefundDetailsActivity) array[0], (View) array[1], (JoinPoint) array[2]);
        return null;
    }
}
