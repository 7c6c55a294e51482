/*
 * Connects the three buttons of a proctor exam-room row holder to the views in its item layout,
 * and clears them again on unbind. The constructor runs when the holder binds itself. Unbind may
 * run only once: a second call throws because the target has already been released.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class ProctorExamRoomListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProctorExamRoomListAdapter.MyViewHolder target;

  public ProctorExamRoomListAdapter$MyViewHolder_ViewBinding(ProctorExamRoomListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not a Button, so the item
    // layout must contain all three.
    target.btn_checkCard = Utils.findRequiredViewAsType(source, R.id.btn_checkCard, "field 'btn_checkCard'", Button.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", Button.class);
    target.btn_close_exam = Utils.findRequiredViewAsType(source, R.id.btn_close_exam, "field 'btn_close_exam'", Button.class);
  }

  @Override
  public void unbind() {
    ProctorExamRoomListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_checkCard = null;
    target.btn_scan = null;
    target.btn_close_exam = null;
  }
}
