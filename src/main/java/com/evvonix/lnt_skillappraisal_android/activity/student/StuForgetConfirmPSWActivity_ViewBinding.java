/*
 * Binds StuForgetConfirmPSWActivity's annotated view fields from a root view and sends taps on
 * both imgBack and btn_login to the activity's single onClick, which switches on the view id.
 * unbind reverses this once, nulling the seven fields and detaching both listeners.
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

public class StuForgetConfirmPSWActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind clears this reference, and that clearing is what makes a repeated
   * unbind call fail.
   */
  private StuForgetConfirmPSWActivity target;

  /**
   * imgBackClickView and btnLoginClickView hold the views that received listeners, so unbind can
   * detach them.
   */
  private View imgBackClickView;

  private View btnLoginClickView;

  public StuForgetConfirmPSWActivity_ViewBinding(StuForgetConfirmPSWActivity target) {
    // Uses the activity window's decor view as the search root, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public StuForgetConfirmPSWActivity_ViewBinding(final StuForgetConfirmPSWActivity target,
      View source) {
    this.target = target;

    // One local is reused for both clickable views. Each is copied into its own field before the
    // next lookup overwrites the local.
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", FrameLayout.class);
    imgBackClickView = view;
    // The debouncing listener lets only the first of several rapid taps through before the main
    // thread's next posted task re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.edt_user_newPsw = Utils.findRequiredViewAsType(source, R.id.edt_user_newPsw, "field 'edt_user_newPsw'", EditText.class);
    target.edt_user_confirmPsw = Utils.findRequiredViewAsType(source, R.id.edt_user_confirmPsw, "field 'edt_user_confirmPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id or a wrong view type for any lookup throws, so the layout must declare all
    // seven views.
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txtNotice, "field 'txtNotice'", TextView.class);
    target.txtNotice1 = Utils.findRequiredViewAsType(source, R.id.txtNotice1, "field 'txtNotice1'", TextView.class);
  }

  @Override
  public void unbind() {
    StuForgetConfirmPSWActivity target = this.target;
    // Throws on a second call because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.edt_user_newPsw = null;
    target.edt_user_confirmPsw = null;
    target.btn_login = null;
    target.txtNotice = null;
    target.txtNotice1 = null;

    // Detaching both listeners lets the views drop the anonymous listeners, which still reference
    // the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
  }
}
