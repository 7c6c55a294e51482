/*
 * Binds the tab strip, the pager and the search box of ProcessMonitorFragment by id, failing when
 * binding if one is missing or of another type, and sets them to null on unbind.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.qualitySupervisor;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evvonix.lnt_skillappraisal_android.R;

public class ProcessMonitorFragment_ViewBinding implements Unbinder {
  private ProcessMonitorFragment target;

  public ProcessMonitorFragment_ViewBinding(ProcessMonitorFragment target, View source) {
    this.target = target;

    target.tl_exam = Utils.findRequiredViewAsType(source, R.id.tl_exam, "field 'tl_exam'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ProcessMonitorFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_exam = null;
    target.viewPager = null;
    target.editSearch = null;
  }
}
