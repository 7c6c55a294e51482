/*
 * Connects ElectSignNameListActivity's annotated fields to views in its layout and routes
 * back-button clicks to the activity's onClick. The constructor finds each required view by id
 * under the source view and stores it in the activity's package-visible field. unbind nulls those
 * fields and removes the click listener. Calling unbind twice throws IllegalStateException,
 * because the first call clears the target.
 */
package com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class ElectSignNameListActivity_ViewBinding implements Unbinder {
  private ElectSignNameListActivity target;

  private View imgBackView;

  /**
   * Looks views up from the window's decor view, so the activity's content view must be in place
   * before this constructor runs.
   */
  public ElectSignNameListActivity_ViewBinding(ElectSignNameListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectSignNameListActivity_ViewBinding(final ElectSignNameListActivity target,
      View source) {
    this.target = target;

    View view;
    // imgBack is found separately because it also gets a click listener. The view is kept in
    // imgBackView so that unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", FrameLayout.class);
    imgBackView = view;
    // Each accepted click is passed to the activity's onClick, and DebouncingOnClickListener drops
    // rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.relaException = Utils.findRequiredViewAsType(source, R.id.relaException, "field 'relaException'", RelativeLayout.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    target.txtException = Utils.findRequiredViewAsType(source, R.id.txtException, "field 'txtException'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectSignNameListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind call fail at the check above.
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.swipeRefresh = null;
    target.recycler = null;
    target.relaException = null;
    target.txtNoData = null;
    target.txtException = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
