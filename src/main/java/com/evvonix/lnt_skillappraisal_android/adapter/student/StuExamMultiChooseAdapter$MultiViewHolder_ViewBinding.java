/*
 * Fills the holder's letter and answer-text views from the inflated row when it is constructed,
 * and ButterKnife fails if either id is missing or has another type. It clears both references on
 * unbind. ButterKnife.bind in the holder creates it, and a second unbind throws because the target
 * is already null.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class StuExamMultiChooseAdapter$MultiViewHolder_ViewBinding implements Unbinder {
  private StuExamMultiChooseAdapter.MultiViewHolder target;

  public StuExamMultiChooseAdapter$MultiViewHolder_ViewBinding(
      StuExamMultiChooseAdapter.MultiViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.txtA = Utils.findRequiredViewAsType(source, R.id.txtA, "field 'txtA'", TextView.class);
  }

  @Override
  public void unbind() {
    StuExamMultiChooseAdapter.MultiViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.txtA = null;
  }
}
