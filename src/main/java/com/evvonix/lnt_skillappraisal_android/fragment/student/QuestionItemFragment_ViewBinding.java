/*
 * Binds five views of QuestionItemFragment by id: two text views, two recyclers and a linear
 * layout, each checked for the expected type as it is looked up. unbind clears the same fields and
 * sets target to null. Because of that, a second unbind call throws instead of clearing again.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class QuestionItemFragment_ViewBinding implements Unbinder {
  private QuestionItemFragment target;

  public QuestionItemFragment_ViewBinding(QuestionItemFragment target, View source) {
    this.target = target;

    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.lineJudge = Utils.findRequiredViewAsType(source, R.id.lineJudge, "field 'lineJudge'", LinearLayout.class);
    target.recyclerFill = Utils.findRequiredViewAsType(source, R.id.recyclerFill, "field 'recyclerFill'", RecyclerView.class);
    // The field name ReadComprehension is used exactly as the fragment declares it.
    target.ReadComprehension = Utils.findRequiredViewAsType(source, R.id.ReadComprehension, "field 'ReadComprehension'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.recycler = null;
    target.lineJudge = null;
    target.recyclerFill = null;
    target.ReadComprehension = null;
  }
}
