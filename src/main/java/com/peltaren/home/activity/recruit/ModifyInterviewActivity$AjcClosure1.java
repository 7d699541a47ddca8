package com.peltaren.home.activity.recruit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the aspect calls to run the real click body once it lets the click through.
 */
public class ModifyInterviewActivity$AjcClosure1 extends AroundClosure {
	public ModifyInterviewActivity$AjcClosure1(Object[] args){
	super(args);
	}
	@Override
	public Object run(Object[] args) {
		// Slots are 0 the activity, 1 the view and 2 the join point, in the order they were packed
		// in onClick.
		Object[] state = this.state;
		ModifyInterviewActivity.onClick_aroundBody0((ModifyInterviewActivity)state[0],(View) state[1],(JoinPoint) state[2]);
		return null;
	}
}
