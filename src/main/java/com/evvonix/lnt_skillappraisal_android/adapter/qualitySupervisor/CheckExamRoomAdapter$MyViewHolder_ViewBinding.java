/*
 * Connects the ten views of a quality-supervisor exam-room row holder, three buttons and seven
 * text fields, to the matching ids in its item view, and nulls them all on unbind. The adapter
 * relies on every one of these views existing, because binding reads or hides each one without a
 * null check.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class CheckExamRoomAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CheckExamRoomAdapter.MyViewHolder target;

  public CheckExamRoomAdapter$MyViewHolder_ViewBinding(CheckExamRoomAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type. A layout change that
    // drops any of these ids therefore fails when the holder is created, not at bind time.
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
    // Reading the target into a local and nulling the field first makes a second unbind call throw
    // instead of clearing the fields twice.
    CheckExamRoomAdapter.MyViewHolder target = this.target;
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
