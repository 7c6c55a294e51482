/*
 * Binds StuForgetPwdChangeBindPhoneActivity's annotated views, three input fields, the title, the
 * notice, imgBack and btn_login, from a root view, and routes taps on imgBack and btn_login to the
 * activity's onClick. The constructor keeps both clickable views so unbind can later remove their
 * listeners. unbind then nulls every bound field and may be called only once.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class StuForgetPwdChangeBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind clears this reference, and a repeated unbind call fails because of
   * that.
   */
  private StuForgetPwdChangeBindPhoneActivity target;

  /**
   * Held only so unbind can remove the listener this binding attached.
   */
  private View imgBackClickView;

  private View btnLoginClickView;

  public StuForgetPwdChangeBindPhoneActivity_ViewBinding(StuForgetPwdChangeBindPhoneActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated into the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public StuForgetPwdChangeBindPhoneActivity_ViewBinding(final StuForgetPwdChangeBindPhoneActivity target,
      View source) {
    this.target = target;

    // The local is reused: the imgBack view is saved into imgBackClickView before the btn_login
    // lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", FrameLayout.class);
    imgBackClickView = view;
    // Debounced: a second tap arriving before the main thread's next posted task is ignored, so
    // onClick is not called twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.edt_user_name = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edt_user_name'", EditText.class);
    target.edt_user_iDCard = Utils.findRequiredViewAsType(source, R.id.edt_user_iDCard, "field 'edt_user_iDCard'", EditText.class);
    target.edt_user_orgBindPhone = Utils.findRequiredViewAsType(source, R.id.edt_user_orgBindPhone, "field 'edt_user_orgBindPhone'", EditText.class);
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txtNotice, "field 'txtNotice'", TextView.class);
    // findRequiredView and castView throw if btn_login is missing or is not a Button, naming the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StuForgetPwdChangeBindPhoneActivity target = this.target;
    // Fails on a second call, since the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.edt_user_name = null;
    target.edt_user_iDCard = null;
    target.edt_user_orgBindPhone = null;
    target.txtNotice = null;
    target.btn_login = null;

    // Clearing both listeners keeps the views from holding anonymous classes that still reference
    // the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
  }
}
