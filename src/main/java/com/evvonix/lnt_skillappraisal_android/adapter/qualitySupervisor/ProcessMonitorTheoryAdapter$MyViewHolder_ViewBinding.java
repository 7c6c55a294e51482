/*
 * Wires the views of one theory-flow row into a ProcessMonitorTheoryAdapter.MyViewHolder and later
 * clears them again. The constructor looks up each view in the row by id and stores it on the
 * holder, and unbind drops those references; unbind can run only once per binding object.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class ProcessMonitorTheoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProcessMonitorTheoryAdapter.MyViewHolder target;

  @UiThread
  public ProcessMonitorTheoryAdapter$MyViewHolder_ViewBinding(
      ProcessMonitorTheoryAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // stated class, and the quoted field text is used in that error message.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.stroke_line = Utils.findRequiredView(source, R.id.stroke_line, "field 'stroke_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessMonitorTheoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatus = null;
    target.txtName = null;
    target.stroke_line = null;
  }
}
