package com.peltaren.home.activity.recruit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: run ignores its argument and passes the saved activity, view and join
 * point to onClick_aroundBody0.
 */
public class JobWantedPersonActivity$AjcClosure1 extends AroundClosure { 
public JobWantedPersonActivity$AjcClosure1(Object[] args) { super(args); } 
public Object run(Object[] args) { 
Object[] state = (Object[]) this.state; 
JobWantedPersonActivity.onClick_aroundBody0((JobWantedPersonActivity)state[0],(View)state[1],(JoinPoint)state[2]); 
return null; }}
