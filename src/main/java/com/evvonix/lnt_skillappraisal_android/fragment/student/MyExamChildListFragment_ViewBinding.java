/*
 * Binds the fragment's five views: the constructor looks up each id in the given root view and
 * stores it in the matching field, and unbind clears those fields again.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvonix.lnt_skillappraisal_android.R;

public class MyExamChildListFragment_ViewBinding implements Unbinder {
    private MyExamChildListFragment target;

    public MyExamChildListFragment_ViewBinding(MyExamChildListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type,
        // naming the field in its message.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.relaException = Utils.findRequiredViewAsType(source, R.id.relaException, "field 'relaException'", RelativeLayout.class);
        target.txtException = Utils.findRequiredViewAsType(source, R.id.txtException, "field 'txtException'", TextView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyExamChildListFragment target = this.target;
        // A second unbind call throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.relaException = null;
        target.txtException = null;
        target.txtNoData = null;
        target.swipeRefreshLayout = null;
    }
}
