/*
 * Connects the reject and agree buttons and six text views of one PreDealApproveListAdapter
 * content row to its MyViewHolder fields. Each lookup goes through ButterKnife's Utils, which
 * throws when an id is missing from the row view or has the wrong type. unbind() nulls the same
 * eight fields and may run only once.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class PreDealApproveListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind(), where null marks the bindings as already cleared.
   */
  private PreDealApproveListAdapter.MyViewHolder target;

  public PreDealApproveListAdapter$MyViewHolder_ViewBinding(
      PreDealApproveListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted name is used only in the error message when the lookup fails.
    target.btn_reject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btn_reject'", Button.class);
    target.btn_Yes = Utils.findRequiredViewAsType(source, R.id.btn_Yes, "field 'btn_Yes'", Button.class);
    target.txtExamName = Utils.findRequiredViewAsType(source, R.id.txtExamName, "field 'txtExamName'", TextView.class);
    target.txtExamBatchNo = Utils.findRequiredViewAsType(source, R.id.txtExamBatchNo, "field 'txtExamBatchNo'", TextView.class);
    target.txtExamBatchName = Utils.findRequiredViewAsType(source, R.id.txtExamBatchName, "field 'txtExamBatchName'", TextView.class);
    target.txtApplicationTime = Utils.findRequiredViewAsType(source, R.id.txtApplicationTime, "field 'txtApplicationTime'", TextView.class);
    target.txtExamVerifyNo = Utils.findRequiredViewAsType(source, R.id.txtExamVerifyNo, "field 'txtExamVerifyNo'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    PreDealApproveListAdapter.MyViewHolder target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_reject = null;
    target.btn_Yes = null;
    target.txtExamName = null;
    target.txtExamBatchNo = null;
    target.txtExamBatchName = null;
    target.txtApplicationTime = null;
    target.txtExamVerifyNo = null;
    target.txtPhone = null;
  }
}
