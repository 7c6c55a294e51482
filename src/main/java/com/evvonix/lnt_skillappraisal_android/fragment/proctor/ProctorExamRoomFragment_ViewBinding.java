/*
 * Assigns the fragment's recycler field from the root view by id, failing if it is absent or not a
 * RecyclerView, and sets it back to null on unbind.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.proctor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class ProctorExamRoomFragment_ViewBinding implements Unbinder {
  private ProctorExamRoomFragment target;

  public ProctorExamRoomFragment_ViewBinding(ProctorExamRoomFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProctorExamRoomFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
