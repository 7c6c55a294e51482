/*
 * Attaches the five views of an exam-room record row to its holder, looking each one up by id in
 * the row view, and clears them on unbind. Each lookup throws if its id is absent or the view has
 * another type. A second unbind throws because target is already null.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class ExamRoomRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ExamRoomRecordAdapter.MyViewHolder target;

  public ExamRoomRecordAdapter$MyViewHolder_ViewBinding(ExamRoomRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txtCheck = Utils.findRequiredViewAsType(source, R.id.txtCheck, "field 'txtCheck'", TextView.class);
    target.txtChoose = Utils.findRequiredViewAsType(source, R.id.txtChoose, "field 'txtChoose'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txtNum, "field 'txtNum'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtIdCardNum = Utils.findRequiredViewAsType(source, R.id.txtIdCardNum, "field 'txtIdCardNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamRoomRecordAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields marks the binding as cleared for any later
    // unbind call.
    this.target = null;

    target.txtCheck = null;
    target.txtChoose = null;
    target.txtNum = null;
    target.txtName = null;
    target.txtIdCardNum = null;
  }
}
