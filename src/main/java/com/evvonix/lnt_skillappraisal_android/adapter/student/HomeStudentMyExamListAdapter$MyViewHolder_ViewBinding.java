/*
 * Wires the exam-row holder's widget fields to views found under a row layout, and later releases
 * them. The constructor looks up each widget by resource id under the given root view and stores
 * it on the target holder. unbind drops those references and the target, and it can run only once
 * per instance.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class HomeStudentMyExamListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Once it is null, the binding counts as cleared, and the guard in
   * unbind checks for exactly that.
   */
  private HomeStudentMyExamListAdapter.MyViewHolder target;

  @UiThread
  public HomeStudentMyExamListAdapter$MyViewHolder_ViewBinding(
      HomeStudentMyExamListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view is not
    // of the requested class. So a layout lacking any of these eleven ids never yields a
    // half-bound holder.
    target.btn_checkCard = Utils.findRequiredViewAsType(source, R.id.btn_checkCard, "field 'btn_checkCard'", Button.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", Button.class);
    target.txtExamTimes = Utils.findRequiredViewAsType(source, R.id.txtExamTimes, "field 'txtExamTimes'", TextView.class);
    target.txtExamNumCode = Utils.findRequiredViewAsType(source, R.id.txtExamNumCode, "field 'txtExamNumCode'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtJobTypeGrade = Utils.findRequiredViewAsType(source, R.id.txtJobTypeGrade, "field 'txtJobTypeGrade'", TextView.class);
    target.txtExamTime = Utils.findRequiredViewAsType(source, R.id.txtExamTime, "field 'txtExamTime'", TextView.class);
    target.txtExamAddress = Utils.findRequiredViewAsType(source, R.id.txtExamAddress, "field 'txtExamAddress'", TextView.class);
    target.txtLongTime = Utils.findRequiredViewAsType(source, R.id.txtLongTime, "field 'txtLongTime'", TextView.class);
    target.txtExamType = Utils.findRequiredViewAsType(source, R.id.txtExamType, "field 'txtExamType'", TextView.class);
    target.imgViewStatus = Utils.findRequiredViewAsType(source, R.id.imgViewStatus, "field 'imgViewStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStudentMyExamListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind call fails the check
    // above and throws.
    this.target = null;

    target.btn_checkCard = null;
    target.btn_scan = null;
    target.txtExamTimes = null;
    target.txtExamNumCode = null;
    target.txtType = null;
    target.txtJobTypeGrade = null;
    target.txtExamTime = null;
    target.txtExamAddress = null;
    target.txtLongTime = null;
    target.txtExamType = null;
    target.imgViewStatus = null;
  }
}
