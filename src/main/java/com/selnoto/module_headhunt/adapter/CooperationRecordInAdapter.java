/*
 * Only fixes the status text passed to the parent; layout, binding and the click listener are
 * inherited unchanged.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;

/**
 * Cooperation orders in progress: the rows of {@link CooperationRecordMissedOrdersAdapter} with
 * the status 合作中.
 */
public final class CooperationRecordInAdapter extends CooperationRecordMissedOrdersAdapter {

    public CooperationRecordInAdapter(Context context) {
        super(context, "合作中");
    }
}
