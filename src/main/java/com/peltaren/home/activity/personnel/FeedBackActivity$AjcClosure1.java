package com.peltaren.home.activity.personnel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds {activity, view, join point} for FeedBackActivity's onClick. run ignores its args and
 * calls onClick_aroundBody0 with the stored values.
 */
public class FeedBackActivity$AjcClosure1 extends AroundClosure {

	public FeedBackActivity$AjcClosure1(Object[] args) {
		super(args);

	}

	/**
	 * The casts rely on the state order built in FeedBackActivity.onClick.
	 */
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		FeedBackActivity.onClick_aroundBody0((FeedBackActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}



}
