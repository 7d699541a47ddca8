package com.peltaren.home.activity.accumulation;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Result callback for opening the file in the reader; the result string is ignored.
 */
class AccumulationOrderPaymentDetailsActivity$3$1 implements ValueCallback<String> {
    final AccumulationOrderPaymentDetailsActivity$3 outer;

    AccumulationOrderPaymentDetailsActivity$3$1(AccumulationOrderPaymentDetailsActivity$3 outer) {
        this.outer = outer;
    }

    @Override
    public void onReceiveValue(String s) {
    }
}
