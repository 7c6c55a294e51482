/*
 * Wires the time, content and unread-dot TextViews and the RelativeLayout row container of a
 * StuHomeMessageAdapter message holder to views under the row's root, and clears all four on
 * unbind.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.student;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class StuHomeMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StuHomeMessageAdapter.MyViewHolder target;

  @UiThread
  public StuHomeMessageAdapter$MyViewHolder_ViewBinding(StuHomeMessageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is missing under source or the view has another type, so the
    // message row layout must declare all four ids.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.txtNewsPoit = Utils.findRequiredViewAsType(source, R.id.txtNewsPoit, "field 'txtNewsPoit'", TextView.class);
    target.lineLook = Utils.findRequiredViewAsType(source, R.id.lineLook, "field 'lineLook'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuHomeMessageAdapter.MyViewHolder target = this.target;
    // Throws on a second unbind, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;
    target.txtContent = null;
    target.txtNewsPoit = null;
    target.lineLook = null;
  }
}
