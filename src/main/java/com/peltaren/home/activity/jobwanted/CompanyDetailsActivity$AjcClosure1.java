package com.peltaren.home.activity.jobwanted;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for onClick. state holds [activity, view, join point] in the same order that
 * onClick builds the os array.
 */
public class CompanyDetailsActivity$AjcClosure1 extends AroundClosure { 
public CompanyDetailsActivity$AjcClosure1(Object[] args) {
super(args);
}
public Object run(Object[] args) {
Object[] state = (Object[]) this.state;
// The casts rely on that array order; reordering os in onClick breaks them.
CompanyDetailsActivity.onClick_aroundBody0((CompanyDetailsActivity) state[0], (View) state[1],  (JoinPoint) state[2]);
return null;
}
}
