package com.peltaren.module_shopping_mall.activity.shop;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the aspect invokes to proceed; it unpacks the activity, the view and the join point from
 * state.
 */
public class MyShopActivity$AjcClosure1 extends AroundClosure {

    public MyShopActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        // The argument order must match the args array built in MyShopActivity.onClick.
        MyShopActivity.onClickBody((MyShopActivity) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
