package com.peltaren.home.activity.socialsecurity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 网络检查切面使用的闭包，继续进入权限检查
 */
public class SocialSecurityOrderPaymentDetailsActivity$AjcClosure3 extends AroundClosure {
    public SocialSecurityOrderPaymentDetailsActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order is activity, url, join point, as built in downLoad.
        Object[] state = this.state;
        // Runs after the network check passes and moves on to the permission check.
        SocialSecurityOrderPaymentDetailsActivity.checkPermissionsAndDownLoad((SocialSecurityOrderPaymentDetailsActivity)state[0], (String)state[1], (JoinPoint) state[2]);
        return null;
    }
}
