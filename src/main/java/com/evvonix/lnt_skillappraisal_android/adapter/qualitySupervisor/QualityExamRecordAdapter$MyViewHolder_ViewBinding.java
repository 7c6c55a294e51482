/*
 * Binds the nine views of one exam-batch record row onto QualityExamRecordAdapter.MyViewHolder:
 * seven text views, one status image and the view button. The constructor fills each holder field
 * from the row, and unbind sets them all back to null. Both must run on the UI thread, and unbind
 * refuses a second call.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class QualityExamRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private QualityExamRecordAdapter.MyViewHolder target;

  @UiThread
  public QualityExamRecordAdapter$MyViewHolder_ViewBinding(
      QualityExamRecordAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another class, so the
    // row layout must hold every one of these ids with a matching widget type.
    target.txtExamTimes = Utils.findRequiredViewAsType(source, R.id.txtExamTimes, "field 'txtExamTimes'", TextView.class);
    target.txtExamNumCode = Utils.findRequiredViewAsType(source, R.id.txtExamNumCode, "field 'txtExamNumCode'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtJobTypeGrade = Utils.findRequiredViewAsType(source, R.id.txtJobTypeGrade, "field 'txtJobTypeGrade'", TextView.class);
    target.txtExamTime = Utils.findRequiredViewAsType(source, R.id.txtExamTime, "field 'txtExamTime'", TextView.class);
    target.txtExamAddress = Utils.findRequiredViewAsType(source, R.id.txtExamAddress, "field 'txtExamAddress'", TextView.class);
    target.imgViewStatus = Utils.findRequiredViewAsType(source, R.id.imgViewStatus, "field 'imgViewStatus'", ImageView.class);
    // The view is cast to Button here, so the layout must declare btn_checkCard as a Button or a
    // subclass of it.
    target.btn_checkCard = Utils.findRequiredViewAsType(source, R.id.btn_checkCard, "field 'btn_checkCard'", Button.class);
    target.txtLongTime = Utils.findRequiredViewAsType(source, R.id.txtLongTime, "field 'txtLongTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityExamRecordAdapter.MyViewHolder target = this.target;
    // The target is read into a local and the field nulled before the holder is cleared, so any
    // later unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtExamTimes = null;
    target.txtExamNumCode = null;
    target.txtType = null;
    target.txtJobTypeGrade = null;
    target.txtExamTime = null;
    target.txtExamAddress = null;
    target.imgViewStatus = null;
    target.btn_checkCard = null;
    target.txtLongTime = null;
  }
}
