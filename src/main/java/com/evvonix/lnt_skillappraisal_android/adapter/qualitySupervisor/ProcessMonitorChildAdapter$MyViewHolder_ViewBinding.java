/*
 * Looks up the ten views of a ProcessMonitorChildAdapter.MyViewHolder by id in its item layout,
 * stores them in the holder's fields, and clears them again on unbind. Each lookup checks that the
 * view exists and has the field's type, and names the field in the error when it does not. unbind
 * releases the holder reference before nulling the fields, so a second call throws instead of
 * running twice.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class ProcessMonitorChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind checks for null here to detect a repeated
   * call.
   */
  private ProcessMonitorChildAdapter.MyViewHolder target;

  @UiThread
  public ProcessMonitorChildAdapter$MyViewHolder_ViewBinding(
      ProcessMonitorChildAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.txtExamType = Utils.findRequiredViewAsType(source, R.id.txtExamType, "field 'txtExamType'", TextView.class);
    target.txtExamTimes = Utils.findRequiredViewAsType(source, R.id.txtExamTimes, "field 'txtExamTimes'", TextView.class);
    target.txtExamNumCode = Utils.findRequiredViewAsType(source, R.id.txtExamNumCode, "field 'txtExamNumCode'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtJobTypeGrade = Utils.findRequiredViewAsType(source, R.id.txtJobTypeGrade, "field 'txtJobTypeGrade'", TextView.class);
    target.txtExamTime = Utils.findRequiredViewAsType(source, R.id.txtExamTime, "field 'txtExamTime'", TextView.class);
    target.txtExamAddress = Utils.findRequiredViewAsType(source, R.id.txtExamAddress, "field 'txtExamAddress'", TextView.class);
    target.btn_checkCard = Utils.findRequiredViewAsType(source, R.id.btn_checkCard, "field 'btn_checkCard'", Button.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", Button.class);
    target.txtLongTime = Utils.findRequiredViewAsType(source, R.id.txtLongTime, "field 'txtLongTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ProcessMonitorChildAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field makes the holder drop its references to the layout's views. The fields
    // stay null until a new binding fills them.
    target.txtExamType = null;
    target.txtExamTimes = null;
    target.txtExamNumCode = null;
    target.txtType = null;
    target.txtJobTypeGrade = null;
    target.txtExamTime = null;
    target.txtExamAddress = null;
    target.btn_checkCard = null;
    target.btn_scan = null;
    target.txtLongTime = null;
  }
}
