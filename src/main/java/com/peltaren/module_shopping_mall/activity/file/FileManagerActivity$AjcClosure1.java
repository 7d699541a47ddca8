package com.peltaren.module_shopping_mall.activity.file;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that runs the real onClick body when the SingleClick aspect proceeds.
 */
public class FileManagerActivity$AjcClosure1 extends AroundClosure {
    public FileManagerActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds the activity, the view and the join point in that order, as packed in
        // onClick.
        FileManagerActivity.onClick_aroundBody0((FileManagerActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
