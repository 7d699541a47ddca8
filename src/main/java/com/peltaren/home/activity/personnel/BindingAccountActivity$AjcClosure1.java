package com.peltaren.home.activity.personnel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds onClick's activity, view and join point in state, in that order. run ignores its own args
 * and passes the stored values to onClick_aroundBody0.
 */
public class BindingAccountActivity$AjcClosure1 extends AroundClosure {
	public BindingAccountActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * The casts rely on the state order {activity, view, join point} built in onClick.
	 */
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		BindingAccountActivity.onClick_aroundBody0((BindingAccountActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
