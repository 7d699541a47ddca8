package com.peltaren.user.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the aspect's proceed call back to ChangePasswordActivity.onClickAroundBody.
 */
public class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] objArr) {
            super(objArr);
        }

        @Override
        public Object run(Object[] args) {
            // Expects the state array built in onClick, in that order.
            Object[] objArr = this.state;
            ChangePasswordActivity.onClickAroundBody((ChangePasswordActivity) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
            return null;
        }
    }
