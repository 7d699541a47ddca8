package com.peltaren.home.activity.recruit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that lets SingleClickAspect proceed with the original click body.
 */
public class ModifyInterviewNewActivity$AjcClosure1 extends AroundClosure {
	public ModifyInterviewNewActivity$AjcClosure1(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		// The state order must match the array built in onClick: activity, view, join point.
		Object[] state = (Object[]) this.state;
		ModifyInterviewNewActivity.onClick_aroundBody0((ModifyInterviewNewActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
