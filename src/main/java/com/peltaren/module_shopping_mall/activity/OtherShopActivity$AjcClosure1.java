package com.peltaren.module_shopping_mall.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the SingleClick aspect calls to run the original onRightClick body.
 */
public class OtherShopActivity$AjcClosure1 extends AroundClosure {
    public OtherShopActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The state order is fixed by onRightClick: activity, view, join point.
        Object[] state = this.state;
        OtherShopActivity.onRightClick_aroundBody0((OtherShopActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
