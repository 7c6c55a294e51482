/*
 * Looks up MessageFragment's six bound views in the inflated layout, checking their types. Clicks
 * on txtNewsAllRead are sent to MessageFragment.onClick through a debouncing listener. unbind
 * clears the six fields and that listener. A second unbind throws because target is already null.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept so unbind can remove the listener after the fragment's own field is nulled.
   */
  private View txtNewsAllReadView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view's type
    // differs.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.relaException = Utils.findRequiredViewAsType(source, R.id.relaException, "field 'relaException'", RelativeLayout.class);
    target.txtException = Utils.findRequiredViewAsType(source, R.id.txtException, "field 'txtException'", TextView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    // Only this view gets a click listener; the other five are display or container views.
    view = Utils.findRequiredView(source, R.id.txtNewsAllRead, "field 'txtNewsAllRead' and method 'onClick'");
    target.txtNewsAllRead = Utils.castView(view, R.id.txtNewsAllRead, "field 'txtNewsAllRead'", TextView.class);
    txtNewsAllReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;
    target.relaException = null;
    target.txtException = null;
    target.txtNoData = null;
    target.txtNewsAllRead = null;

    // Removing the listener drops its reference to the fragment, so a detached view no longer
    // holds the fragment.
    txtNewsAllReadView.setOnClickListener(null);
    txtNewsAllReadView = null;
  }
}
