package com.peltaren.home.activity.accumulation;

import com.peltaren.base.BaseDialog;
import com.peltaren.common.dialog.customer.MessageDialog;

class AccumulationActivity$5 implements MessageDialog.OnListener {
  final AccumulationActivity activity;

  AccumulationActivity$5(AccumulationActivity activity) {
    this.activity = activity;
  }

  /**
   * Confirming the late-fee notice continues to the same calculation a new enrolment uses.
   * Cancelling only closes the dialog.
   */
  @Override
  public void onConfirm(BaseDialog dialog) {
    activity.confirmData();
    dialog.dismiss();
  }

  @Override
  public void onCancel(BaseDialog dialog) {
    dialog.dismiss();
  }
}
