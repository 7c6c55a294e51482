/*
 * Checks passwords against one rule: exactly 12 printable ASCII characters with no space,
 * including at least one digit, one lowercase letter, one uppercase letter and one symbol.
 */
package com.evvonix.lnt_skillappraisal_android.utils;

import java.util.regex.Pattern;

public class StrUtil {
    /**
     * 密码规则：长度为12位，需包含数字、大小写字母以及符号
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9])[\\x21-\\x7E]{12}$");

    /**
     * 新密码是否符合密码规则
     */
    public static boolean isInputNumner(String str) {
        return PASSWORD.matcher(str).matches();
    }

    /**
     * 确认密码是否符合密码规则（与新密码规则相同）
     */
    public static boolean isInputNumner2(String str) {
        return PASSWORD.matcher(str).matches();
    }
}
