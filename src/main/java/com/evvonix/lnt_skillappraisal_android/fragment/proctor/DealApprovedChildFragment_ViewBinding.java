/*
 * Binds the fragment's five view fields to views found under a given root view, and clears those
 * fields again on unbind.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.proctor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class DealApprovedChildFragment_ViewBinding implements Unbinder {
  private DealApprovedChildFragment target;

  public DealApprovedChildFragment_ViewBinding(DealApprovedChildFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the stated type; otherwise ButterKnife
    // throws with the field name in its message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refresh'", SwipeRefreshLayout.class);
    target.relaException = Utils.findRequiredViewAsType(source, R.id.relaException, "field 'relaException'", RelativeLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    target.txtException = Utils.findRequiredViewAsType(source, R.id.txtException, "field 'txtException'", TextView.class);
  }

  @Override
  public void unbind() {
    DealApprovedChildFragment target = this.target;
    // Unbinding works only once: the target reference is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the destroyed layout.
    target.recycler = null;
    target.refresh = null;
    target.relaException = null;
    target.txtNoData = null;
    target.txtException = null;
  }
}
