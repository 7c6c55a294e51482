/*
 * Binds the views of DisPlayExamWaitingActivity's layout into the activity's fields. Clicks on the
 * back button, the full-address text and the full-exam-time text go to the activity's onClick. The
 * constructor does every lookup at once and unbind reverses them; after that the binding cannot be
 * used again.
 */
package com.evvonix.lnt_skillappraisal_android.scan;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class DisPlayExamWaitingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear its fields; null once unbound.
   */
  private DisPlayExamWaitingActivity target;

  /**
   * The three click views are kept so that unbind can detach their listeners.
   */
  private View imgBackView;
  private View txtAddressAllView;
  private View txtExamTimeAllView;

  public DisPlayExamWaitingActivity_ViewBinding(DisPlayExamWaitingActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public DisPlayExamWaitingActivity_ViewBinding(final DisPlayExamWaitingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type. A layout change therefore shows up at bind time.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // A view that also gets a click handler is found once, cast for its field and then kept for
    // its listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", FrameLayout.class);
    imgBackView = view;
    // The debouncing listener passes one click and ignores repeats until the next frame, so a
    // quick double tap calls onClick once. The clicked view is passed on so that onClick can tell
    // the three apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
    target.txtemployee_no = Utils.findRequiredViewAsType(source, R.id.txtemployee_no, "field 'txtemployee_no'", TextView.class);
    target.txtIdCardNum = Utils.findRequiredViewAsType(source, R.id.txtIdCardNum, "field 'txtIdCardNum'", TextView.class);
    target.txtExamCard = Utils.findRequiredViewAsType(source, R.id.txtExamCard, "field 'txtExamCard'", TextView.class);
    target.txtExamAddress = Utils.findRequiredViewAsType(source, R.id.txtExamAddress, "field 'txtExamAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtAddressAll, "field 'txtAddressAll' and method 'onClick'");
    target.txtAddressAll = Utils.castView(view, R.id.txtAddressAll, "field 'txtAddressAll'", TextView.class);
    txtAddressAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtExamTime = Utils.findRequiredViewAsType(source, R.id.txtExamTime, "field 'txtExamTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtExamTimeAll, "field 'txtExamTimeAll' and method 'onClick'");
    target.txtExamTimeAll = Utils.castView(view, R.id.txtExamTimeAll, "field 'txtExamTimeAll'", TextView.class);
    txtExamTimeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'txtJobType'", TextView.class);
    target.txtRecg_Level = Utils.findRequiredViewAsType(source, R.id.txtRecg_Level, "field 'txtRecg_Level'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.txtExamLongTime = Utils.findRequiredViewAsType(source, R.id.txtExamLongTime, "field 'txtExamLongTime'", TextView.class);
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txtNotice, "field 'txtNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    DisPlayExamWaitingActivity target = this.target;
    // Calling unbind a second time throws an error instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means it no longer holds views from the bound layout.
    target.txtTitle = null;
    target.imgBack = null;
    target.txtName = null;
    target.txtGender = null;
    target.txtemployee_no = null;
    target.txtIdCardNum = null;
    target.txtExamCard = null;
    target.txtExamAddress = null;
    target.txtAddressAll = null;
    target.txtExamTime = null;
    target.txtExamTimeAll = null;
    target.txtJobType = null;
    target.txtRecg_Level = null;
    target.txtTime = null;
    target.btn_login = null;
    target.txtExamLongTime = null;
    target.txtNotice = null;

    // Listeners are removed before the references are dropped, so later clicks no longer reach the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtAddressAllView.setOnClickListener(null);
    txtAddressAllView = null;
    txtExamTimeAllView.setOnClickListener(null);
    txtExamTimeAllView = null;
  }
}
