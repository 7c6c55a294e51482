/*
 * Binds the home activity's ten view fields to their layout views, then clears them on unbind. The
 * one-argument constructor searches the activity's decor view, and each lookup by id must find a
 * view of the stated type, or binding fails with the field name in the message. unbind sets every
 * bound field and the stored target to null, and a second call to unbind throws because the target
 * is already gone.
 */
package com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class HomeQualitySupervisorPageActivity_ViewBinding implements Unbinder {
  private HomeQualitySupervisorPageActivity target;

  @UiThread
  public HomeQualitySupervisorPageActivity_ViewBinding(
      HomeQualitySupervisorPageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeQualitySupervisorPageActivity_ViewBinding(
      HomeQualitySupervisorPageActivity target, View source) {
    this.target = target;

    // Each line looks up one id and casts it to the field's type, failing at bind time rather than
    // on first use if the layout lacks the view.
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", LinearLayout.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", LinearLayout.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", LinearLayout.class);
    target.tab1_iv = Utils.findRequiredViewAsType(source, R.id.tab1_iv, "field 'tab1_iv'", ImageView.class);
    target.tab2_iv = Utils.findRequiredViewAsType(source, R.id.tab2_iv, "field 'tab2_iv'", ImageView.class);
    target.tab4_iv = Utils.findRequiredViewAsType(source, R.id.tab4_iv, "field 'tab4_iv'", ImageView.class);
    target.tab1_tv = Utils.findRequiredViewAsType(source, R.id.tab1_tv, "field 'tab1_tv'", TextView.class);
    target.tab2_tv = Utils.findRequiredViewAsType(source, R.id.tab2_tv, "field 'tab2_tv'", TextView.class);
    target.tab4_tv = Utils.findRequiredViewAsType(source, R.id.tab4_tv, "field 'tab4_tv'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQualitySupervisorPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any repeated unbind hit the null check above and
    // throw.
    this.target = null;

    target.tab1 = null;
    target.tab2 = null;
    target.tab4 = null;
    target.tab1_iv = null;
    target.tab2_iv = null;
    target.tab4_iv = null;
    target.tab1_tv = null;
    target.tab2_tv = null;
    target.tab4_tv = null;
    target.mViewPager = null;
  }
}
