/*
 * Validation rule that accepts a string only when Utility.isMobileNO returns true for it; the
 * Context argument is not used.
 */
package com.renvivia.base.avalidations;

import android.content.Context;

import com.cndemoz.avalidations.ValidationExecutor;
import com.renvivia.base.utils.Utility;

public class MobileValidation extends ValidationExecutor {

    @Override
    public boolean doValidate(Context context, String s) {
        return Utility.isMobileNO(s);
    }
}
