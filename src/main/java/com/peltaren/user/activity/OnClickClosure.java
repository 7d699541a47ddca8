/*
 * Carries the arguments of one onClick call to the SingleClick aspect, and calls onClickAroundBody
 * with them when the aspect proceeds.
 */
package com.peltaren.user.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // Reads the array filled in onClick rather than the run argument, and returns null
            // because onClick is void.
            Object[] state = this.state;
            ChangePasswordActivity.onClickAroundBody((ChangePasswordActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
