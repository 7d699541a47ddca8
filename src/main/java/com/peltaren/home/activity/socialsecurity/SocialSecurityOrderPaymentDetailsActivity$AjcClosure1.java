package com.peltaren.home.activity.socialsecurity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 权限切面使用的闭包，执行实际下载
 */
public class SocialSecurityOrderPaymentDetailsActivity$AjcClosure1 extends AroundClosure {
    public SocialSecurityOrderPaymentDetailsActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order is fixed: activity, url, join point, as built in
        // checkPermissionsAndDownLoad.
        Object[] state = this.state;
        // Final step of the chain: runs only once the permission aspect proceeds.
        SocialSecurityOrderPaymentDetailsActivity.performDownLoad((SocialSecurityOrderPaymentDetailsActivity)state[0], (String)state[1], (JoinPoint) state[2]);
        return null;
    }
}
