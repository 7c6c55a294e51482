/*
 * Connects the ten buttons and text views of one HomeProctorListAdapter row to the fields of its
 * MyViewHolder, and later clears them. The constructor looks up each id inside the row view with
 * ButterKnife's Utils, which throws if a view is absent or of another type. unbind() sets the same
 * fields back to null and works only once.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class HomeProctorListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is non-null from construction until unbind(), which uses null to mark
   * that the bindings are gone.
   */
  private HomeProctorListAdapter.MyViewHolder target;

  public HomeProctorListAdapter$MyViewHolder_ViewBinding(HomeProctorListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only feeds the error message raised when the id is missing from
    // source.
    target.btn_checkCard = Utils.findRequiredViewAsType(source, R.id.btn_checkCard, "field 'btn_checkCard'", Button.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", Button.class);
    target.btn_close_exam = Utils.findRequiredViewAsType(source, R.id.btn_close_exam, "field 'btn_close_exam'", Button.class);
    target.txtExamTimes = Utils.findRequiredViewAsType(source, R.id.txtExamTimes, "field 'txtExamTimes'", TextView.class);
    target.txtExamNumCode = Utils.findRequiredViewAsType(source, R.id.txtExamNumCode, "field 'txtExamNumCode'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtJobTypeGrade = Utils.findRequiredViewAsType(source, R.id.txtJobTypeGrade, "field 'txtJobTypeGrade'", TextView.class);
    target.txtExamTime = Utils.findRequiredViewAsType(source, R.id.txtExamTime, "field 'txtExamTime'", TextView.class);
    target.txtExamAddress = Utils.findRequiredViewAsType(source, R.id.txtExamAddress, "field 'txtExamAddress'", TextView.class);
    target.txtLongTime = Utils.findRequiredViewAsType(source, R.id.txtLongTime, "field 'txtLongTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeProctorListAdapter.MyViewHolder target = this.target;
    // A second unbind() call lands here and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_checkCard = null;
    target.btn_scan = null;
    target.btn_close_exam = null;
    target.txtExamTimes = null;
    target.txtExamNumCode = null;
    target.txtType = null;
    target.txtJobTypeGrade = null;
    target.txtExamTime = null;
    target.txtExamAddress = null;
    target.txtLongTime = null;
  }
}
