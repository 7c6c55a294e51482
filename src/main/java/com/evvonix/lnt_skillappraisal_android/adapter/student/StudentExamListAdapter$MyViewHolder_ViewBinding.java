/*
 * Wires the check-card and scan Buttons of a StudentExamListAdapter row holder to views under the
 * row's root, and clears both on unbind.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class StudentExamListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StudentExamListAdapter.MyViewHolder target;

  @UiThread
  public StudentExamListAdapter$MyViewHolder_ViewBinding(
      StudentExamListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Fails if either id is missing under source or is not a Button.
    target.btn_checkCard = Utils.findRequiredViewAsType(source, R.id.btn_checkCard, "field 'btn_checkCard'", Button.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentExamListAdapter.MyViewHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_checkCard = null;
    target.btn_scan = null;
  }
}
