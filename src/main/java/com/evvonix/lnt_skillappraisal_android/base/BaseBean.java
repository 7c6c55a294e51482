/*
 * Gson fills the two public fields from the JSON keys with the same names.
 */
package com.evvonix.lnt_skillappraisal_android.base;

import java.io.Serializable;

/**
 * 通用返回结果：只有 resp_code 和 resp_msg，调用方直接读字段。
 */
public class BaseBean implements Serializable {
    public int resp_code;
    public String resp_msg;
}
