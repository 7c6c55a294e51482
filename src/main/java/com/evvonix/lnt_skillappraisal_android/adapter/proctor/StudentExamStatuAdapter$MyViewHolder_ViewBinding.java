/*
 * Looks up the name text and the marker image of a student-status row holder from its item view,
 * and clears both on unbind. Calling unbind a second time throws.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class StudentExamStatuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StudentExamStatuAdapter.MyViewHolder target;

  public StudentExamStatuAdapter$MyViewHolder_ViewBinding(StudentExamStatuAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no such id or the view is not an ImageView.
    target.btnCorrect = Utils.findRequiredViewAsType(source, R.id.btnCorrect, "field 'btnCorrect'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentExamStatuAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCorrect = null;
    target.txtName = null;
  }
}
