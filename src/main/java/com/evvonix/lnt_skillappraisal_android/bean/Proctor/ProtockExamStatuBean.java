/*
 * A mutable id and name pair with setters, so the fixed result options can be built in code and
 * shown as choices.
 */
package com.evvonix.lnt_skillappraisal_android.bean.Proctor;

/**
 * 考试结果选项（1 正常，3 作弊）
 */
public class ProtockExamStatuBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
