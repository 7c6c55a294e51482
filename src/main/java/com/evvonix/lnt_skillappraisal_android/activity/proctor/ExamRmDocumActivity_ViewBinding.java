/*
 * Binds the views of an exam-room activity's layout to that activity's fields and routes six
 * clickable views to its single onClick handler. The constructor looks up each view by id under a
 * root view, casts it to the field's type and assigns it. For each clickable view it also keeps
 * the view in a private field, so unbind can detach that view's listener later. unbind reverses
 * the binding exactly once: it nulls the activity's view fields, then removes the listeners, and a
 * second call throws IllegalStateException.
 */
package com.evvonix.lnt_skillappraisal_android.activity.proctor;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class ExamRmDocumActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private ExamRmDocumActivity target;

  /**
   * The clickable views are held here and not read back from the activity, because unbind nulls
   * the activity's fields before it removes the listeners.
   */
  private View imgBackClickView;
  private View llEntranceClickView;
  private View llunEntranceClickView;
  private View llLoginErrorClickView;
  private View llsubmitClickView;
  private View txtDelayClickView;

  public ExamRmDocumActivity_ViewBinding(ExamRmDocumActivity activity) {
    // With the window's decor view as the root, the ids are searched across the whole window
    // content.
    this(activity, activity.getWindow().getDecorView());
  }

  public ExamRmDocumActivity_ViewBinding(final ExamRmDocumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    // castView checks that the found view is a FrameLayout, and it fails with the same kind of
    // descriptive error when the type does not match.
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", FrameLayout.class);
    imgBackClickView = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views call the same target.onClick, so the activity has to tell them
        // apart by the id of v.
        target.onClick(v);
      }
    });
    // Views that are not clickable are looked up and type-checked in one call, and no listener or
    // extra field is kept for them.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.relaHead = Utils.findRequiredViewAsType(source, R.id.relaHead, "field 'relaHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llEntrance, "field 'llEntrance' and method 'onClick'");
    target.llEntrance = Utils.castView(view, R.id.llEntrance, "field 'llEntrance'", LinearLayout.class);
    llEntranceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_Entrance = Utils.findRequiredViewAsType(source, R.id.tv_Entrance, "field 'tv_Entrance'", TextView.class);
    target.tv_EntNum = Utils.findRequiredViewAsType(source, R.id.tv_EntNum, "field 'tv_EntNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llunEntrance, "field 'llunEntrance' and method 'onClick'");
    target.llunEntrance = Utils.castView(view, R.id.llunEntrance, "field 'llunEntrance'", LinearLayout.class);
    llunEntranceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_unEntNum = Utils.findRequiredViewAsType(source, R.id.tv_unEntNum, "field 'tv_unEntNum'", TextView.class);
    target.tv_unEntrance = Utils.findRequiredViewAsType(source, R.id.tv_unEntrance, "field 'tv_unEntrance'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.llLoginError, "field 'llLoginError' and method 'onClick'");
    target.llLoginError = Utils.castView(view, R.id.llLoginError, "field 'llLoginError'", LinearLayout.class);
    llLoginErrorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_LoginErrorNum = Utils.findRequiredViewAsType(source, R.id.tv_LoginErrorNum, "field 'tv_LoginErrorNum'", TextView.class);
    target.tv_LoginError = Utils.findRequiredViewAsType(source, R.id.tv_LoginError, "field 'tv_LoginError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llsubmit, "field 'llsubmit' and method 'onClick'");
    target.llsubmit = Utils.castView(view, R.id.llsubmit, "field 'llsubmit'", LinearLayout.class);
    llsubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_submited = Utils.findRequiredViewAsType(source, R.id.tv_submited, "field 'tv_submited'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtExamRoomName = Utils.findRequiredViewAsType(source, R.id.txtExamRoomName, "field 'txtExamRoomName'", TextView.class);
    target.txtExamTime = Utils.findRequiredViewAsType(source, R.id.txtExamTime, "field 'txtExamTime'", TextView.class);
    target.txtLongTime = Utils.findRequiredViewAsType(source, R.id.txtLongTime, "field 'txtLongTime'", TextView.class);
    target.txtArrive = Utils.findRequiredViewAsType(source, R.id.txtArrive, "field 'txtArrive'", TextView.class);
    target.txtArrived = Utils.findRequiredViewAsType(source, R.id.txtArrived, "field 'txtArrived'", TextView.class);
    target.txtUnArrive = Utils.findRequiredViewAsType(source, R.id.txtUnArrive, "field 'txtUnArrive'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtDelay, "field 'txtDelay' and method 'onClick'");
    target.txtDelay = Utils.castView(view, R.id.txtDelay, "field 'txtDelay'", TextView.class);
    txtDelayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExamRmDocumActivity target = this.target;
    // The check runs before anything is cleared, so a second call leaves no partial state behind
    // and fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any activity code that runs after
    // unbind and touches them gets a NullPointerException.
    target.imgBack = null;
    target.txtTitle = null;
    target.relaHead = null;
    target.llEntrance = null;
    target.tv_Entrance = null;
    target.tv_EntNum = null;
    target.llunEntrance = null;
    target.tv_unEntNum = null;
    target.tv_unEntrance = null;
    target.toolbar = null;
    target.llLoginError = null;
    target.tv_LoginErrorNum = null;
    target.tv_LoginError = null;
    target.llsubmit = null;
    target.tv_submit = null;
    target.tv_submited = null;
    target.viewPager = null;
    target.txtStatus = null;
    target.txtExamRoomName = null;
    target.txtExamTime = null;
    target.txtLongTime = null;
    target.txtArrive = null;
    target.txtArrived = null;
    target.txtUnArrive = null;
    target.editSearch = null;
    target.txtDelay = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the activity.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    llEntranceClickView.setOnClickListener(null);
    llEntranceClickView = null;
    llunEntranceClickView.setOnClickListener(null);
    llunEntranceClickView = null;
    llLoginErrorClickView.setOnClickListener(null);
    llLoginErrorClickView = null;
    llsubmitClickView.setOnClickListener(null);
    llsubmitClickView = null;
    txtDelayClickView.setOnClickListener(null);
    txtDelayClickView = null;
  }
}
