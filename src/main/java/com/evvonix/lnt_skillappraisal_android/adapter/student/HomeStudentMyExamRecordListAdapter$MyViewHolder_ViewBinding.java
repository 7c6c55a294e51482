/*
 * Wires an exam-record row holder to its layout: the constructor looks up thirteen child views of
 * the row's root by resource id and stores each, cast to its declared widget type, into the
 * holder's fields, and unbind later sets them all back to null. The holder's own constructor
 * triggers this through ButterKnife.bind, so the fields are filled before any row data is bound.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

/**
 * Keeps the holder it filled until unbind, so a second unbind call can be detected.
 */
public class HomeStudentMyExamRecordListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeStudentMyExamRecordListAdapter.MyViewHolder target;

  public HomeStudentMyExamRecordListAdapter$MyViewHolder_ViewBinding(
      HomeStudentMyExamRecordListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated row or the view is not of the
    // requested class; the quoted field name appears in that error message.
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
    target.txtNumScore = Utils.findRequiredViewAsType(source, R.id.txtNumScore, "field 'txtNumScore'", TextView.class);
    target.btn_noshowScore = Utils.findRequiredViewAsType(source, R.id.btn_noshowScore, "field 'btn_noshowScore'", Button.class);
  }

  @Override
  public void unbind() {
    HomeStudentMyExamRecordListAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws rather than passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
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
    target.txtNumScore = null;
    target.btn_noshowScore = null;
  }
}
