/*
 * Binds the views of StuForceUpdatePwdActivity's layout into the activity's fields and sends taps
 * on btn_login to its onClick. unbind undoes that work. The constructor finds each view under a
 * root view, stores it on the target and keeps the one clickable view so unbind can later detach
 * its listener. unbind may run only once per instance.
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

public class StuForceUpdatePwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private StuForceUpdatePwdActivity target;

  /**
   * Kept only so unbind can remove the listener it set. imgBack is bound as a plain field and gets
   * no click listener in this binding.
   */
  private View btnLoginClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public StuForceUpdatePwdActivity_ViewBinding(StuForceUpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StuForceUpdatePwdActivity_ViewBinding(final StuForceUpdatePwdActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", FrameLayout.class);
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txtNotice, "field 'txtNotice'", TextView.class);
    View view;
    // Found once as a plain View so the same instance can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginClickView = view;
    // ButterKnife's debouncing listener drops taps that follow the first one before the main
    // thread runs its next posted task, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_new_psw = Utils.findRequiredViewAsType(source, R.id.edt_new_psw, "field 'edt_new_psw'", EditText.class);
    target.edt_new_psw_again = Utils.findRequiredViewAsType(source, R.id.edt_new_psw_again, "field 'edt_new_psw_again'", EditText.class);
    target.txtNoticeErro1 = Utils.findRequiredViewAsType(source, R.id.txtNoticeErro1, "field 'txtNoticeErro1'", TextView.class);
    target.txtNoticeErro2 = Utils.findRequiredViewAsType(source, R.id.txtNoticeErro2, "field 'txtNoticeErro2'", TextView.class);
  }

  @Override
  public void unbind() {
    StuForceUpdatePwdActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtNotice = null;
    target.btn_login = null;
    target.edt_new_psw = null;
    target.edt_new_psw_again = null;
    target.txtNoticeErro1 = null;
    target.txtNoticeErro2 = null;

    // Removing the listener stops the button from holding the anonymous class, which references
    // the activity, after unbinding.
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
  }
}
