/*
 * Only fixes the status text; every row's views, binding and click handling come from the parent
 * adapter.
 */
package com.selnoto.module_headhunt.adapter;

import android.content.Context;

/**
 * Completed cooperation orders: the rows of {@link CooperationRecordMissedOrdersAdapter} with the
 * status 已完成.
 */
public final class CooperationCompletedAdapter extends CooperationRecordMissedOrdersAdapter {

    public CooperationCompletedAdapter(Context context) {
        super(context, "已完成");
    }
}
