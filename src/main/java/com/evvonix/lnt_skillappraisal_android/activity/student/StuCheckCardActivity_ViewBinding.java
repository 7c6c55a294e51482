/*
 * Connects StuCheckCardActivity's annotated fields and its click handler to the views of its
 * layout, and undoes that link on unbind. The constructor looks up each required view by id inside
 * a source view, casts it to the field's type and stores it on the activity. The two back controls
 * also get click listeners that forward to the activity's onClick. unbind reverses this once by
 * nulling every field and detaching those listeners, and it throws if called again.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class StuCheckCardActivity_ViewBinding implements Unbinder {
  private StuCheckCardActivity target;

  /**
   * The two back views are kept so unbind can remove the click listeners attached to them.
   */
  private View imgBackView;
  private View flBackView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up in the activity's
   * whole view tree.
   */
  public StuCheckCardActivity_ViewBinding(StuCheckCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StuCheckCardActivity_ViewBinding(final StuCheckCardActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the source, findRequiredView throws an exception that names the
    // field and method, instead of returning null. The description string is used only for that
    // message.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", FrameLayout.class);
    imgBackView = view;
    // The debouncing listener collapses rapid repeated taps so that onClick runs once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in a single step.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'onClick'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.Line_top = Utils.findRequiredViewAsType(source, R.id.Line_top, "field 'Line_top'", RelativeLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
    target.txtBirthday = Utils.findRequiredViewAsType(source, R.id.txtBirthday, "field 'txtBirthday'", TextView.class);
    target.myImg = Utils.findRequiredViewAsType(source, R.id.myImg, "field 'myImg'", ImageView.class);
    target.txtemployee_no = Utils.findRequiredViewAsType(source, R.id.txtemployee_no, "field 'txtemployee_no'", TextView.class);
    target.txtIdCardNum = Utils.findRequiredViewAsType(source, R.id.txtIdCardNum, "field 'txtIdCardNum'", TextView.class);
    target.txtCheckCard = Utils.findRequiredViewAsType(source, R.id.txtCheckCard, "field 'txtCheckCard'", TextView.class);
    target.txtoffice = Utils.findRequiredViewAsType(source, R.id.txtoffice, "field 'txtoffice'", TextView.class);
    target.txtDeclarationType = Utils.findRequiredViewAsType(source, R.id.txtDeclarationType, "field 'txtDeclarationType'", TextView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txtSubject, "field 'txtSubject'", TextView.class);
    target.txtDecJob = Utils.findRequiredViewAsType(source, R.id.txtDecJob, "field 'txtDecJob'", TextView.class);
    target.txtDecJobType = Utils.findRequiredViewAsType(source, R.id.txtDecJobType, "field 'txtDecJobType'", TextView.class);
    target.txtDecJobTypeGrade = Utils.findRequiredViewAsType(source, R.id.txtDecJobTypeGrade, "field 'txtDecJobTypeGrade'", TextView.class);
    target.lineContent = Utils.findRequiredViewAsType(source, R.id.lineContent, "field 'lineContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StuCheckCardActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.flBack = null;
    target.scroll = null;
    target.Line_top = null;
    target.txtName = null;
    target.txtGender = null;
    target.txtBirthday = null;
    target.myImg = null;
    target.txtemployee_no = null;
    target.txtIdCardNum = null;
    target.txtCheckCard = null;
    target.txtoffice = null;
    target.txtDeclarationType = null;
    target.txtSubject = null;
    target.txtDecJob = null;
    target.txtDecJobType = null;
    target.txtDecJobTypeGrade = null;
    target.lineContent = null;

    // Detaching the listeners drops their references to the activity, which they captured as
    // target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
