/*
 * Finds the letter view and the answer-text view in the row when it is constructed and assigns
 * them to the holder, then nulls both on unbind. ButterKnife creates it from the holder's
 * constructor. A missing or wrongly typed view makes the lookup fail, and calling unbind twice
 * throws since the target is gone.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class StuExamMultiUndefineAdapter$MultiViewHolder_ViewBinding implements Unbinder {
  private StuExamMultiUndefineAdapter.MultiViewHolder target;

  public StuExamMultiUndefineAdapter$MultiViewHolder_ViewBinding(
      StuExamMultiUndefineAdapter.MultiViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.txtA = Utils.findRequiredViewAsType(source, R.id.txtA, "field 'txtA'", TextView.class);
  }

  @Override
  public void unbind() {
    StuExamMultiUndefineAdapter.MultiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.txtA = null;
  }
}
