/*
 * Connects FirstPageFragment's eight view fields to views in its inflated layout and clears them
 * again. The constructor looks each one up by id in the source view; findRequiredViewAsType throws
 * if a view is missing or of another type, so the layout must contain all eight ids. unbind nulls
 * every field and may run once: a second call throws IllegalStateException.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;
import com.youth.banner.Banner;

public class FirstPageFragment_ViewBinding implements Unbinder {
  private FirstPageFragment target;

  public FirstPageFragment_ViewBinding(FirstPageFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.relaException = Utils.findRequiredViewAsType(source, R.id.relaException, "field 'relaException'", RelativeLayout.class);
    target.txtException = Utils.findRequiredViewAsType(source, R.id.txtException, "field 'txtException'", TextView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    target.Line_top = Utils.findRequiredViewAsType(source, R.id.Line_top, "field 'Line_top'", LinearLayout.class);
    // This is the one field whose name differs from its view id, swipe_refresh_layout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FirstPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeated unbind hit the check above, instead of
    // clearing the fields twice.
    this.target = null;

    target.recycler = null;
    target.banner = null;
    target.scroll = null;
    target.relaException = null;
    target.txtException = null;
    target.txtNoData = null;
    target.Line_top = null;
    target.swipeRefreshLayout = null;
  }
}
