/*
 * Holds the one text view of a role-type row on its holder. The constructor looks up the textName
 * view in the row and stores it, and unbind clears the holder field and the link to the holder.
 */
package com.evvonix.lnt_skillappraisal_android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class RoleTypeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RoleTypeListAdapter.MyViewHolder target;

  public RoleTypeListAdapter$MyViewHolder_ViewBinding(RoleTypeListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
  }

  @Override
  public void unbind() {
    RoleTypeListAdapter.MyViewHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
  }
}
