/*
 * Validation rule that rejects null, empty or shorter-than-six strings, so "12345" fails and
 * "123456" passes, whatever the characters are.
 */
package com.renvivia.base.avalidations;

import android.content.Context;
import android.text.TextUtils;

import com.cndemoz.avalidations.ValidationExecutor;

public class PasswordValidation extends ValidationExecutor {

    @Override
    public boolean doValidate(Context context, String s) {
        if (TextUtils.isEmpty(s) || s.length() < 6) {
            return false;
        }

        return true;
    }
}
