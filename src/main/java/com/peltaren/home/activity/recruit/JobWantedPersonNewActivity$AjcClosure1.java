package com.peltaren.home.activity.recruit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class JobWantedPersonNewActivity$AjcClosure1 extends AroundClosure {
    public JobWantedPersonNewActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    //执行 onClick 的实际处理逻辑
    @Override
    public Object run(Object[] args) {
        // The arguments are read from the closure's stored state array, not the args parameter.
        // The order must match the array built in onClick: activity, view, join point.
        JobWantedPersonNewActivity.onClick_aroundBody0((JobWantedPersonNewActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
