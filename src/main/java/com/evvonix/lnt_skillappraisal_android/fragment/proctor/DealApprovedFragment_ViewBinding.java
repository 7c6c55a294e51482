/*
 * Binds the fragment's tab layout and pager fields to views in the given layout, and clears those
 * fields again on unbind.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.proctor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evvonix.lnt_skillappraisal_android.R;

public class DealApprovedFragment_ViewBinding implements Unbinder {
  private DealApprovedFragment target;

  @UiThread
  public DealApprovedFragment_ViewBinding(DealApprovedFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TabLayout, with a message that names the
    // field.
    target.tl_approve_exam = Utils.findRequiredViewAsType(source, R.id.tl_approve_exam, "field 'tl_approve_exam'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealApprovedFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_approve_exam = null;
    target.viewPager = null;
  }
}
