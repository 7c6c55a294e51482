/*
 * Binds ProctorCheckCardActivity's fields to views in its layout and wires its two back controls
 * to the activity's onClick. The constructor finds each required view, checks its type and assigns
 * it to the activity. It also keeps the two clickable views privately so that unbind can remove
 * their listeners. unbind then nulls every field the constructor set and may be called only once.
 */
package com.evvonix.lnt_skillappraisal_android.activity.proctor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class ProctorCheckCardActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is what the double-unbind check relies on.
   */
  private ProctorCheckCardActivity target;

  /**
   * Holds the imgBack view only so unbind can detach its listener; the next field does the same
   * for flBack.
   */
  private View view7f0900ea;

  private View view7f0900d2;

  public ProctorCheckCardActivity_ViewBinding(ProctorCheckCardActivity target) {
    // The decor view is the search root, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProctorCheckCardActivity_ViewBinding(final ProctorCheckCardActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once. castView then checks its
    // type and throws with the quoted description on a mismatch.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", FrameLayout.class);
    view7f0900ea = view;
    // Forwards a debounced click to the activity's onClick, which finishes the activity. A quick
    // double tap therefore calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flBack, "field 'flBack' and method 'onClick'");
    target.flBack = Utils.castView(view, R.id.flBack, "field 'flBack'", FrameLayout.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check. Every field is required, so
    // the layout must contain all of these ids.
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
    target.txtEvaluteoffice = Utils.findRequiredViewAsType(source, R.id.txtEvaluteoffice, "field 'txtEvaluteoffice'", TextView.class);
  }

  @Override
  public void unbind() {
    ProctorCheckCardActivity target = this.target;
    // The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's fields are null. Code that still runs, such as ScrollChange
    // reading Line_top, would throw.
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
    target.txtEvaluteoffice = null;

    // Removing the listeners releases the anonymous objects that captured target, so the views no
    // longer hold the activity.
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
