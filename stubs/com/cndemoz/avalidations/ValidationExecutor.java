// Stand-in for the form validation library com.cndemoz.avalidations, which no registry serves:
// a small working replacement with the members the project calls.
package com.cndemoz.avalidations;

import android.content.Context;

public abstract class ValidationExecutor {

    public ValidationExecutor() {
    }

    public abstract boolean doValidate(Context context, String text);
}
