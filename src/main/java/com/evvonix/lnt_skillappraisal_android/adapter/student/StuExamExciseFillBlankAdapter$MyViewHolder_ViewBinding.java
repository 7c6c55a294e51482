/*
 * Fills a fill-in-the-blank row holder's label and answer field by id lookup on the row view and
 * nulls both on unbind, which may run only once per binding.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class StuExamExciseFillBlankAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StuExamExciseFillBlankAdapter.MyViewHolder target;

  public StuExamExciseFillBlankAdapter$MyViewHolder_ViewBinding(
      StuExamExciseFillBlankAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing from the row layout or the view has another type.
    target.txtFillName = Utils.findRequiredViewAsType(source, R.id.txtFillName, "field 'txtFillName'", TextView.class);
    target.edit_answer = Utils.findRequiredViewAsType(source, R.id.edit_answer, "field 'edit_answer'", EditText.class);
  }

  @Override
  public void unbind() {
    StuExamExciseFillBlankAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFillName = null;
    target.edit_answer = null;
  }
}
