/*
 * Fills the three view fields of an ElectSignNameListAdapter.MyViewHolder from its item layout and
 * clears them again on unbind. The constructor looks each view up by id in source and casts it to
 * the field's type. unbind drops the holder first and then nulls the fields, so it can run only
 * once per binding.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class ElectSignNameListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ElectSignNameListAdapter.MyViewHolder target;

  @UiThread
  public ElectSignNameListAdapter$MyViewHolder_ViewBinding(
      ElectSignNameListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.txtApprove = Utils.findRequiredViewAsType(source, R.id.txtApprove, "field 'txtApprove'", TextView.class);
    target.txtSubmitTime = Utils.findRequiredViewAsType(source, R.id.txtSubmitTime, "field 'txtSubmitTime'", TextView.class);
    target.btn_check_Sign = Utils.findRequiredViewAsType(source, R.id.btn_check_Sign, "field 'btn_check_Sign'", Button.class);
  }

  @Override
  public void unbind() {
    ElectSignNameListAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtApprove = null;
    target.txtSubmitTime = null;
    target.btn_check_Sign = null;
  }
}
