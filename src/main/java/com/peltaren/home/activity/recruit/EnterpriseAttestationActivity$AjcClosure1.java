package com.peltaren.home.activity.recruit;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ closure that carries the arguments for one intercepted onClick call.
 */
public class EnterpriseAttestationActivity$AjcClosure1 extends AroundClosure
{
    public EnterpriseAttestationActivity$AjcClosure1(java.lang.Object[] array)
    {
        super(array);
    }
    @Override
    public java.lang.Object run(java.lang.Object[] array)
    {
        java.lang.Object[] state=this.state;
        // Unpacks the state in the order built by onClick and runs the real handler; it has no
        // result, so null is returned.
        com.peltaren.home.activity.recruit.EnterpriseAttestationActivity.onClick_aroundBody0((EnterpriseAttestationActivity)state[0], (android.view.View)state[1],(org.aspectj.lang.JoinPoint)state[2]);
        return null;
    }
}
