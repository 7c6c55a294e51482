/*
 * Subclasses MeFragment without overriding anything, so all behavior is inherited; newInstance
 * just builds an instance with no arguments bundle.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.proctor;

import com.evvonix.lnt_skillappraisal_android.fragment.student.MeFragment;

/**
 * 监考员"我的"：我的信息、修改密码、绑定手机号、退出，与学生的"我的"相同
 */
public class ProctorMineFragment extends MeFragment {

    public static ProctorMineFragment newInstance() {
        return new ProctorMineFragment();
    }
}
