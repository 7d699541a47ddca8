package com.peltaren.my.activity.bank;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the click arguments into SingleClickAspect, so the aspect can run the real click body.
 */
public class AddOrEditorBankCardActivity$AjcClosure1 extends AroundClosure {
    public AddOrEditorBankCardActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores the args parameter and uses the array captured at construction. Its order must
        // match the activity, view, join point order built in onClick.
        AddOrEditorBankCardActivity.onClick_aroundBody0((AddOrEditorBankCardActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
