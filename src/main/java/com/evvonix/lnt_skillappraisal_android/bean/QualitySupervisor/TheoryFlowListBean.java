/*
 * Pairs a name String with an int status value in two public, unchecked fields.
 */
package com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor;

public class TheoryFlowListBean {
    public String name;
    public int statusVal;
}
