package com.peltaren.common.poi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonPoiSearchActivity$AjcClosure5 extends AroundClosure {
    public CommonPoiSearchActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Runs the map setup with the activity held in state[0] and the join point in state[1];
        // the setup returns nothing, so null is returned.
        CommonPoiSearchActivity.initMap_aroundBody4((CommonPoiSearchActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
