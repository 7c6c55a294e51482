/*
 * Wires the two TextView fields of a StuExamSingleTestChildAdapter row holder to views under the
 * row's root, and clears them again on unbind.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class StuExamSingleTestChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected by the check there.
   */
  private StuExamSingleTestChildAdapter.MyViewHolder target;

  @UiThread
  public StuExamSingleTestChildAdapter$MyViewHolder_ViewBinding(
      StuExamSingleTestChildAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing under source or the view there is not a TextView.
    target.txtA = Utils.findRequiredViewAsType(source, R.id.txtA, "field 'txtA'", TextView.class);
    target.txtChildContent = Utils.findRequiredViewAsType(source, R.id.txtChildContent, "field 'txtChildContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuExamSingleTestChildAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtA = null;
    target.txtChildContent = null;
  }
}
