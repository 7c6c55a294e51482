/*
 * Connects HomeProctorPageActivity to its layout. The constructor looks up nine views, a frame
 * plus four ImageView and TextView pairs, and stores them in the activity's fields. It then
 * attaches click listeners to four containers, and every one of them forwards to the same activity
 * onClick. The four containers are also kept in private fields so that unbind can later detach
 * their listeners. Binding must happen before the activity touches those fields, and unbind undoes
 * it exactly once.
 */
package com.evvonix.lnt_skillappraisal_android.activity.proctor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class HomeProctorPageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that null is how a second unbind call is
   * detected.
   */
  private HomeProctorPageActivity target;

  /**
   * Kept only so unbind can remove the listener from this container; the three View fields below
   * serve the same purpose for the other containers.
   */
  private View view7f090125;

  private View view7f090124;

  private View view7f090126;

  private View view7f090129;

  public HomeProctorPageActivity_ViewBinding(HomeProctorPageActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched; the content view must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public HomeProctorPageActivity_ViewBinding(final HomeProctorPageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, and the quoted
    // description appears in the message, so a layout change fails here at bind time rather than
    // as a later null.
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    target.iv_proctor_home = Utils.findRequiredViewAsType(source, R.id.iv_proctor_home, "field 'iv_proctor_home'", ImageView.class);
    target.tv_proctor_home = Utils.findRequiredViewAsType(source, R.id.tv_proctor_home, "field 'tv_proctor_home'", TextView.class);
    target.iv_exam_room = Utils.findRequiredViewAsType(source, R.id.iv_exam_room, "field 'iv_exam_room'", ImageView.class);
    target.tv_exam_room = Utils.findRequiredViewAsType(source, R.id.tv_exam_room, "field 'tv_exam_room'", TextView.class);
    target.iv_tab_approve = Utils.findRequiredViewAsType(source, R.id.iv_tab_approve, "field 'iv_tab_approve'", ImageView.class);
    target.tv_tab_approve = Utils.findRequiredViewAsType(source, R.id.tv_tab_approve, "field 'tv_tab_approve'", TextView.class);
    target.iv_tab_me = Utils.findRequiredViewAsType(source, R.id.iv_tab_me, "field 'iv_tab_me'", ImageView.class);
    target.tv_tab_me = Utils.findRequiredViewAsType(source, R.id.tv_tab_me, "field 'tv_tab_me'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_proctor_home, "method 'onClick'");
    view7f090125 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap makes one onClick call. The listener captures the final
    // target parameter, which keeps the activity reachable until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam_room, "method 'onClick'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_approve, "method 'onClick'");
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_me, "method 'onClick'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeProctorPageActivity target = this.target;
    // The first unbind nulls target, so a second call always fails here instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLayout = null;
    target.iv_proctor_home = null;
    target.tv_proctor_home = null;
    target.iv_exam_room = null;
    target.tv_exam_room = null;
    target.iv_tab_approve = null;
    target.tv_tab_approve = null;
    target.iv_tab_me = null;
    target.tv_tab_me = null;

    // Removing each listener drops the anonymous object that holds target, so the views stop
    // referencing the activity.
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
  }
}
