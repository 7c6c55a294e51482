/*
 * Connects the four text views of an exam-room candidate row to
 * QualityExamRoomRecordAdapter.MyViewHolder and clears them again on unbind. Each lookup throws if
 * the row layout lacks the id or holds a different widget type, and a second unbind throws
 * IllegalStateException.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class QualityExamRoomRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private QualityExamRoomRecordAdapter.MyViewHolder target;

  @UiThread
  public QualityExamRoomRecordAdapter$MyViewHolder_ViewBinding(
      QualityExamRoomRecordAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.txtCheck = Utils.findRequiredViewAsType(source, R.id.txtCheck, "field 'txtCheck'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txtNum, "field 'txtNum'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtIdCardNum = Utils.findRequiredViewAsType(source, R.id.txtIdCardNum, "field 'txtIdCardNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityExamRoomRecordAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes the guard above trip on any later call.
    this.target = null;

    target.txtCheck = null;
    target.txtNum = null;
    target.txtName = null;
    target.txtIdCardNum = null;
  }
}
