/*
 * Wires a StuExamTestSeriesListAdapter row holder's number TextView and its LinearLayout container
 * to views under the row's root, and clears both on unbind.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class StuExamTestSeriesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so calling unbind a second time throws instead of clearing nothing.
   */
  private StuExamTestSeriesListAdapter.MyViewHolder target;

  @UiThread
  public StuExamTestSeriesListAdapter$MyViewHolder_ViewBinding(
      StuExamTestSeriesListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    // The lookup fails if lineView is absent under source or is not a LinearLayout.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuExamTestSeriesListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.lineView = null;
  }
}
