/*
 * Looks up the holder's button in the inflated row view when it is constructed, and clears that
 * reference on unbind. ButterKnife.bind in the holder creates this object, and unbind may run only
 * once, since a second call finds no target and throws.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class StuExamFallChooseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StuExamFallChooseAdapter.MyViewHolder target;

  public StuExamFallChooseAdapter$MyViewHolder_ViewBinding(StuExamFallChooseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.btnCorrect = Utils.findRequiredViewAsType(source, R.id.btnCorrect, "field 'btnCorrect'", Button.class);
  }

  @Override
  public void unbind() {
    StuExamFallChooseAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCorrect = null;
  }
}
