/*
 * Binds SubmitPaperSuccessActivity's four views from a root view and forwards clicks on imgBack
 * and btnBack to target.onClick through debounced listeners. unbind nulls the fields, detaches
 * both listeners and throws if called again.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class SubmitPaperSuccessActivity_ViewBinding implements Unbinder {
  private SubmitPaperSuccessActivity target;

  private View imgBackView;
  private View btnBackView;

  public SubmitPaperSuccessActivity_ViewBinding(SubmitPaperSuccessActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitPaperSuccessActivity_ViewBinding(final SubmitPaperSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups throw if the layout lacks the id or holds a view of another type. imgBack and
    // btnBack both lead to the same redirect in onClick.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", FrameLayout.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
    btnBackView = view;
    // Debouncing drops a quick repeat click, so a double tap does not launch the home page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txtNotice, "field 'txtNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitPaperSuccessActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.btnBack = null;
    target.txtNotice = null;

    // Listeners are detached from the stored views because the activity's fields were already
    // nulled above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
