/*
 * Binds the fragment's four view fields to the views with matching IDs in the inflated layout, and
 * sets them to null on unbind. The constructor fails if a required view is missing or has the
 * wrong type. A second call to unbind throws IllegalStateException because the target has already
 * been cleared.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.proctor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;
import com.youth.banner.Banner;

public class ProctorFirstPageFragment_ViewBinding implements Unbinder {
  private ProctorFirstPageFragment target;

  public ProctorFirstPageFragment_ViewBinding(ProctorFirstPageFragment target, View source) {
    this.target = target;

    // Each lookup takes the view ID, a description used in the error message, and the class the
    // view must have.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.Line_top = Utils.findRequiredViewAsType(source, R.id.Line_top, "field 'Line_top'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProctorFirstPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.banner = null;
    target.scroll = null;
    target.Line_top = null;
  }
}
