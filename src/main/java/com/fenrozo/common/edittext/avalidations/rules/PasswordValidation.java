/*
 * Checks a login password against a fixed pattern and shows a short toast when it fails.
 */
package com.fenrozo.common.edittext.avalidations.rules;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 登录密码规则：6-20位，须同时包含字母和数字，不能有其他字符；不符合时提示
 */
public class PasswordValidation {

    /**
     * Lookaheads demand at least one digit and one letter: 'abc123' passes, while 'abcdef' and
     * 'abc_123' fail.
     */
    private static final Pattern RULE = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,20}$");

    public boolean validate(Context context, String password) {
        if (password != null && RULE.matcher(password).matches()) {
            return true;
        }
        Toast.makeText(context, "密码须为6-20位字母和数字的组合", Toast.LENGTH_SHORT).show();
        return false;
    }
}
