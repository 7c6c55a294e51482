/*
 * Switches between a list of fragments inside one container, selected by index. The constructor
 * commits fragment 0 right away, so it must be built once the activity can commit transactions.
 * setCurrentFragment adds, shows and hides fragments in one transaction and then calls the
 * optional listener.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Shows one fragment of the list at a time in a container: the first on creation, the others added
 * the first time they are picked, and hidden rather than removed when another tab is picked.
 */
public class ProctorFragmentTabAdapter {
    private FragmentActivity fragmentActivity;
    private List<Fragment> fragments;
    private int fragmentContentId;
    private OnTabChangeListener onTabChangeListener;

    public ProctorFragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId) {
        this.fragmentActivity = fragmentActivity;
        this.fragments = fragments;
        this.fragmentContentId = fragmentContentId;
        fragmentActivity.getSupportFragmentManager().beginTransaction()
                .add(fragmentContentId, fragments.get(0)).commit();
    }

    public void setCurrentFragment(int index) {
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        // Adding a fragment on first selection only, and hiding it afterwards, keeps its view and
        // state. For example, with three fragments and index 2 picked for the first time, fragment
        // 2 is added here, then fragments 0 and 1 are hidden if they were added.
        if (!fragment.isAdded()) {
            ft.add(fragmentContentId, fragment);
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                ft.show(fragments.get(i));
            } else if (fragments.get(i).isAdded()) {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
        // The listener runs right after commit(), which is scheduled rather than run at once, so
        // the switch may not be on screen yet when OnTabChanged is called.
        if (onTabChangeListener != null) {
            onTabChangeListener.OnTabChanged(index);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public interface OnTabChangeListener {
        void OnTabChanged(int current_index);
    }
}
