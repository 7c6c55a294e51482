/*
 * Binds the five view fields of ProcessMonitorChildFragment from the inflated layout by id, and
 * clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails when binding, not later on first use.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.qualitySupervisor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class ProcessMonitorChildFragment_ViewBinding implements Unbinder {
  private ProcessMonitorChildFragment target;

  public ProcessMonitorChildFragment_ViewBinding(ProcessMonitorChildFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.relaException = Utils.findRequiredViewAsType(source, R.id.relaException, "field 'relaException'", RelativeLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    target.txtException = Utils.findRequiredViewAsType(source, R.id.txtException, "field 'txtException'", TextView.class);
  }

  @Override
  public void unbind() {
    ProcessMonitorChildFragment target = this.target;
    // unbind works only once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
    target.relaException = null;
    target.txtNoData = null;
    target.txtException = null;
  }
}
