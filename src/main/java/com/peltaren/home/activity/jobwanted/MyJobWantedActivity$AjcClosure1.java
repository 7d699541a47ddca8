package com.peltaren.home.activity.jobwanted;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 供 SingleClick 切面回调的点击事件闭包
public class MyJobWantedActivity$AjcClosure1 extends AroundClosure {
    /**
     * The state array must hold activity, view and join point in that order.
     */
    public MyJobWantedActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Runs the real click handler once the SingleClick aspect lets the call through. It always
        // returns null because onClick is void.
        MyJobWantedActivity.onClickBody((MyJobWantedActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
