/*
 * Binds StuUpdatePswActivity's views from a root view and undoes it. The constructor looks up each
 * required id, casts it into the matching activity field, and attaches debounced listeners that
 * forward imgBack and btn_updatePsw clicks to target.onClick. unbind clears those fields and
 * listeners and may run only once.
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

public class StuUpdatePswActivity_ViewBinding implements Unbinder {
  private StuUpdatePswActivity target;

  /**
   * Held separately so unbind can remove the click listeners after the activity's own fields have
   * been nulled.
   */
  private View imgBackView;
  private View btnUpdatePswView;

  public StuUpdatePswActivity_ViewBinding(StuUpdatePswActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public StuUpdatePswActivity_ViewBinding(final StuUpdatePswActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, with the description string naming the
    // field and method. The layout and the activity fields must therefore stay in step.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", FrameLayout.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a click that arrives in quick succession after another, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txtNotice, "field 'txtNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_updatePsw, "field 'btn_updatePsw' and method 'onClick'");
    target.btn_updatePsw = Utils.castView(view, R.id.btn_updatePsw, "field 'btn_updatePsw'", Button.class);
    btnUpdatePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edt_old_psw = Utils.findRequiredViewAsType(source, R.id.edt_old_psw, "field 'edt_old_psw'", EditText.class);
    target.edt_new_psw = Utils.findRequiredViewAsType(source, R.id.edt_new_psw, "field 'edt_new_psw'", EditText.class);
    target.edt_new_psw_again = Utils.findRequiredViewAsType(source, R.id.edt_new_psw_again, "field 'edt_new_psw_again'", EditText.class);
    target.txtErroNotice2 = Utils.findRequiredViewAsType(source, R.id.txtErroNotice2, "field 'txtErroNotice2'", TextView.class);
    target.txtNoticeErro1 = Utils.findRequiredViewAsType(source, R.id.txtNoticeErro1, "field 'txtNoticeErro1'", TextView.class);
  }

  @Override
  public void unbind() {
    StuUpdatePswActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtNotice = null;
    target.btn_updatePsw = null;
    target.edt_old_psw = null;
    target.edt_new_psw = null;
    target.edt_new_psw_again = null;
    target.txtErroNotice2 = null;
    target.txtNoticeErro1 = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnUpdatePswView.setOnClickListener(null);
    btnUpdatePswView = null;
  }
}
