/*
 * Attaches the ten views of an approval-request row to its holder. Each field is looked up by its
 * matching id in the row view and cast to the declared widget type, and unbind later drops them
 * all. The adapter writes text, colours and listeners into these fields, so they must be filled
 * here before any bind.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class DealApprovedChildListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DealApprovedChildListAdapter.MyViewHolder target;

  public DealApprovedChildListAdapter$MyViewHolder_ViewBinding(
      DealApprovedChildListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type. The message names the field, so a layout change that drops one of these ids
    // fails at holder creation.
    target.btn_agree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btn_agree'", Button.class);
    target.txtExamName = Utils.findRequiredViewAsType(source, R.id.txtExamName, "field 'txtExamName'", TextView.class);
    target.txtExamBatchNo = Utils.findRequiredViewAsType(source, R.id.txtExamBatchNo, "field 'txtExamBatchNo'", TextView.class);
    target.txtExamBatchName = Utils.findRequiredViewAsType(source, R.id.txtExamBatchName, "field 'txtExamBatchName'", TextView.class);
    target.txtApplicationTime = Utils.findRequiredViewAsType(source, R.id.txtApplicationTime, "field 'txtApplicationTime'", TextView.class);
    target.txtExamVerifyNo = Utils.findRequiredViewAsType(source, R.id.txtExamVerifyNo, "field 'txtExamVerifyNo'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.relatStatusColor = Utils.findRequiredViewAsType(source, R.id.relatStatusColor, "field 'relatStatusColor'", RelativeLayout.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
  }

  @Override
  public void unbind() {
    DealApprovedChildListAdapter.MyViewHolder target = this.target;
    // Setting target to null before clearing the fields makes any later unbind throw instead of
    // clearing them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_agree = null;
    target.txtExamName = null;
    target.txtExamBatchNo = null;
    target.txtExamBatchName = null;
    target.txtApplicationTime = null;
    target.txtExamVerifyNo = null;
    target.txtPhone = null;
    target.imgStatus = null;
    target.relatStatusColor = null;
    target.txtdate = null;
  }
}
