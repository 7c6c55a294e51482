/*
 * Connects MeFragment's annotated fields to views in the inflated layout. Clicks on the four rows
 * are routed to MeFragment.onClick through debouncing listeners. The constructor does every lookup
 * and listener setup. unbind reverses them and may run only once.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MeFragment target;

  /**
   * These view references stay after unbind nulls the fragment's fields, so their listeners can
   * still be removed.
   */
  private View relaMyInfoView;
  private View logOutView;
  private View relaUpDatePswView;
  private View relaBindPhoneView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has the wrong type, the lookup fails with an error built
    // from the description text.
    view = Utils.findRequiredView(source, R.id.relaMyInfo, "field 'relaMyInfo' and method 'onClick'");
    target.relaMyInfo = Utils.castView(view, R.id.relaMyInfo, "field 'relaMyInfo'", RelativeLayout.class);
    relaMyInfoView = view;
    // A debouncing listener drops rapid repeat taps, so one burst of taps does not open the same
    // screen several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logOut, "field 'logOut' and method 'onClick'");
    target.logOut = Utils.castView(view, R.id.logOut, "field 'logOut'", RelativeLayout.class);
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaUpDatePsw, "field 'relaUpDatePsw' and method 'onClick'");
    target.relaUpDatePsw = Utils.castView(view, R.id.relaUpDatePsw, "field 'relaUpDatePsw'", RelativeLayout.class);
    relaUpDatePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaBindPhone, "field 'relaBindPhone' and method 'onClick'");
    target.relaBindPhone = Utils.castView(view, R.id.relaBindPhone, "field 'relaBindPhone'", RelativeLayout.class);
    relaBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Name and id are display-only, so they get a type-checked lookup and no listener.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.empID = Utils.findRequiredViewAsType(source, R.id.empID, "field 'empID'", TextView.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaMyInfo = null;
    target.logOut = null;
    target.relaUpDatePsw = null;
    target.relaBindPhone = null;
    target.txtName = null;
    target.empID = null;

    // Clearing the listeners drops the anonymous listeners' references to the fragment.
    relaMyInfoView.setOnClickListener(null);
    relaMyInfoView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    relaUpDatePswView.setOnClickListener(null);
    relaUpDatePswView = null;
    relaBindPhoneView.setOnClickListener(null);
    relaBindPhoneView = null;
  }
}
