/*
 * Binds the status icon, name text and divider view of a
 * ProcessMonitorPracticalOperaAdapter.MyViewHolder by id from its item layout, and clears them on
 * unbind. stroke_line uses the untyped lookup because its field is a plain View.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class ProcessMonitorPracticalOperaAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProcessMonitorPracticalOperaAdapter.MyViewHolder target;

  @UiThread
  public ProcessMonitorPracticalOperaAdapter$MyViewHolder_ViewBinding(
      ProcessMonitorPracticalOperaAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    // No cast is needed here, so only the view's presence is checked, not its class.
    target.stroke_line = Utils.findRequiredView(source, R.id.stroke_line, "field 'stroke_line'");
  }

  @Override
  public void unbind() {
    ProcessMonitorPracticalOperaAdapter.MyViewHolder target = this.target;
    // Once the binding is cleared, target is null and any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStatus = null;
    target.txtName = null;
    target.stroke_line = null;
  }
}
