/*
 * Validation rule that accepts a string exactly when Utility.isVerCheckCode does; the Context
 * argument is ignored.
 */
package com.renvivia.base.avalidations;

import android.content.Context;

import com.cndemoz.avalidations.ValidationExecutor;
import com.renvivia.base.utils.Utility;

public class VCodeValidation extends ValidationExecutor {

    @Override
    public boolean doValidate(Context context, String s) {
        if (Utility.isVerCheckCode(s))
            return true;
        return false;
    }
}
