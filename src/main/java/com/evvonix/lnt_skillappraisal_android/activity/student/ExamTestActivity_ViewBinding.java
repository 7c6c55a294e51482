/*
 * Connects ExamTestActivity's view fields to the views in its layout and forwards clicks on the
 * back and submit views to the activity's onClick. Construction looks up every required id under
 * the source view, fails if one is missing or has the wrong type, and assigns it to the matching
 * field. unbind clears those fields and the two listeners, and may only be called once.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.widget.CustomViewPager;

public class ExamTestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private ExamTestActivity target;

  /**
   * Kept only so that unbind can remove the listeners set on these two views.
   */
  private View imgBackView;
  private View txtSubmitView;

  public ExamTestActivity_ViewBinding(ExamTestActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ExamTestActivity_ViewBinding(final ExamTestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", FrameLayout.class);
    imgBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on back or
    // submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtSubmit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txtSubmit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.txtPoitMore = Utils.findRequiredViewAsType(source, R.id.txtPoitMore, "field 'txtPoitMore'", TextView.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.relaCountDelayTime = Utils.findRequiredViewAsType(source, R.id.relaCountDelayTime, "field 'relaCountDelayTime'", RelativeLayout.class);
    target.txtCountTime = Utils.findRequiredViewAsType(source, R.id.txtCountTime, "field 'txtCountTime'", TextView.class);
    target.txtCountDelayTime = Utils.findRequiredViewAsType(source, R.id.txtCountDelayTime, "field 'txtCountDelayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamTestActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtSubmit = null;
    target.viewPager = null;
    target.txtPoitMore = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.relaCountDelayTime = null;
    target.txtCountTime = null;
    target.txtCountDelayTime = null;

    // Removing the listeners means the views no longer reference this binding or the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
