/*
 * Connects the views of ProcessMonitorPracticalOperaActivity to its fields and sends taps on the
 * back control to the activity's onClick. The one-argument constructor searches the activity's
 * window. The two-argument constructor finds each required view by id, casts it to its field type,
 * and stores it on the target. unbind reverses this by clearing every field and removing the click
 * listener, and it is meant to be called only once.
 */
package com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class ProcessMonitorPracticalOperaActivity_ViewBinding implements Unbinder {
  private ProcessMonitorPracticalOperaActivity target;

  private View view7f0900ea;

  public ProcessMonitorPracticalOperaActivity_ViewBinding(ProcessMonitorPracticalOperaActivity target) {
    // The search starts from the window's decor view, so the activity's layout must already be
    // set, or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ProcessMonitorPracticalOperaActivity_ViewBinding(final ProcessMonitorPracticalOperaActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The back control is fetched once as a plain View, so the same reference can fill the typed
    // field and take the listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", FrameLayout.class);
    // Kept so that unbind can remove the listener from exactly this view later.
    view7f0900ea = view;
    // The debouncing listener filters rapid repeated taps before forwarding one to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtNowPoit = Utils.findRequiredViewAsType(source, R.id.txtNowPoit, "field 'txtNowPoit'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.relaException = Utils.findRequiredViewAsType(source, R.id.relaException, "field 'relaException'", RelativeLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    target.txtException = Utils.findRequiredViewAsType(source, R.id.txtException, "field 'txtException'", TextView.class);
  }

  @Override
  public void unbind() {
    ProcessMonitorPracticalOperaActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgBack = null;
    target.txtNowPoit = null;
    target.recyclerView = null;
    target.relaException = null;
    target.txtNoData = null;
    target.txtException = null;

    // Removing the listener drops the anonymous class's hold on the activity, so the old activity
    // is no longer referenced through this view.
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
  }
}
