/*
 * Wires MineQualitySupervisorFragment's six fields to views and routes clicks on four rows to its
 * onClick. Each clickable view is looked up once and cast into the target field. It is also kept
 * in a private field here and given a DebouncingOnClickListener that forwards the clicked view.
 * The private copies let unbind remove those listeners after the target's fields are nulled.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.qualitySupervisor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class MineQualitySupervisorFragment_ViewBinding implements Unbinder {
  private MineQualitySupervisorFragment target;

  private View relaMyInfoClick;

  private View logOutClick;

  private View relaUpDatePswClick;

  private View relaBindPhoneClick;

  public MineQualitySupervisorFragment_ViewBinding(final MineQualitySupervisorFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // RelativeLayout; both messages name the field and the method.
    view = Utils.findRequiredView(source, R.id.relaMyInfo, "field 'relaMyInfo' and method 'onClick'");
    target.relaMyInfo = Utils.castView(view, R.id.relaMyInfo, "field 'relaMyInfo'", RelativeLayout.class);
    relaMyInfoClick = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset posted after the
    // first one runs, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logOut, "field 'logOut' and method 'onClick'");
    target.logOut = Utils.castView(view, R.id.logOut, "field 'logOut'", RelativeLayout.class);
    logOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaUpDatePsw, "field 'relaUpDatePsw' and method 'onClick'");
    target.relaUpDatePsw = Utils.castView(view, R.id.relaUpDatePsw, "field 'relaUpDatePsw'", RelativeLayout.class);
    relaUpDatePswClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaBindPhone, "field 'relaBindPhone' and method 'onClick'");
    target.relaBindPhone = Utils.castView(view, R.id.relaBindPhone, "field 'relaBindPhone'", RelativeLayout.class);
    relaBindPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text views only display data, so they get no click listener or private copy.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.empID = Utils.findRequiredViewAsType(source, R.id.empID, "field 'empID'", TextView.class);
  }

  @Override
  public void unbind() {
    MineQualitySupervisorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaMyInfo = null;
    target.logOut = null;
    target.relaUpDatePsw = null;
    target.relaBindPhone = null;
    target.txtName = null;
    target.empID = null;

    // Removing each listener drops the view's reference to the anonymous listener and through it
    // to the fragment.
    relaMyInfoClick.setOnClickListener(null);
    relaMyInfoClick = null;
    logOutClick.setOnClickListener(null);
    logOutClick = null;
    relaUpDatePswClick.setOnClickListener(null);
    relaUpDatePswClick = null;
    relaBindPhoneClick.setOnClickListener(null);
    relaBindPhoneClick = null;
  }
}
