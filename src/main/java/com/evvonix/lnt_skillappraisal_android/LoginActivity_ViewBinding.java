/*
 * Wires LoginActivity's view fields to views found under a root view, and routes clicks on the
 * forget-password text, the login button and imgViews to the activity's single onClick. The
 * constructor must run before the fields are used. unbind reverses everything: it nulls the
 * fields, detaches the three listeners, and may be called only once.
 */
package com.evvonix.lnt_skillappraisal_android;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private LoginActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners without looking
   * the ids up again.
   */
  private View txtForgetPswView;

  private View btnLoginView;

  private View imgViewsView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source hierarchy or the view is
    // not of the given class, so the layout must contain all thirteen ids.
    target.switchRole = Utils.findRequiredViewAsType(source, R.id.switchRole, "field 'switchRole'", ImageView.class);
    target.txt_role = Utils.findRequiredViewAsType(source, R.id.txt_role, "field 'txt_role'", TextView.class);
    target.roleImg = Utils.findRequiredViewAsType(source, R.id.roleImg, "field 'roleImg'", ImageView.class);
    target.relatView = Utils.findRequiredViewAsType(source, R.id.relatView, "field 'relatView'", RelativeLayout.class);
    View view;
    // Clickable views are fetched once as plain Views, then cast for the field and kept raw for
    // the listener, so the lookup isn't repeated.
    view = Utils.findRequiredView(source, R.id.txtForgetPsw, "field 'txtForgetPsw' and method 'onClick'");
    target.txtForgetPsw = Utils.castView(view, R.id.txtForgetPsw, "field 'txtForgetPsw'", TextView.class);
    txtForgetPswView = view;
    // Butterknife's DebouncingOnClickListener suppresses rapid repeat clicks; all three listeners
    // call the same target.onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_user_account = Utils.findRequiredViewAsType(source, R.id.edt_user_account, "field 'edt_user_account'", EditText.class);
    target.edt_psw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'edt_psw'", EditText.class);
    target.togglePwd = Utils.findRequiredViewAsType(source, R.id.togglePwd, "field 'togglePwd'", ToggleButton.class);
    target.check_keep = Utils.findRequiredViewAsType(source, R.id.check_keep, "field 'check_keep'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.keep_pass = Utils.findRequiredViewAsType(source, R.id.keep_pass, "field 'keep_pass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgViews, "field 'imgViews' and method 'onClick'");
    target.imgViews = Utils.castView(view, R.id.imgViews, "field 'imgViews'", ImageView.class);
    imgViewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_VerCode = Utils.findRequiredViewAsType(source, R.id.edt_VerCode, "field 'edt_VerCode'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above stays correct even though the later steps run afterwards.
    this.target = null;

    target.switchRole = null;
    target.txt_role = null;
    target.roleImg = null;
    target.relatView = null;
    target.txtForgetPsw = null;
    target.edt_user_account = null;
    target.edt_psw = null;
    target.togglePwd = null;
    target.check_keep = null;
    target.btn_login = null;
    target.keep_pass = null;
    target.imgViews = null;
    target.edt_VerCode = null;

    // Removing the listeners drops the anonymous classes, which capture target, from the views.
    txtForgetPswView.setOnClickListener(null);
    txtForgetPswView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    imgViewsView.setOnClickListener(null);
    imgViewsView = null;
  }
}
