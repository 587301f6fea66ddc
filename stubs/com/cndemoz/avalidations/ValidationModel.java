// Stand-in for the form validation library com.cndemoz.avalidations: one field and its rule.
package com.cndemoz.avalidations;

import android.widget.EditText;

public class ValidationModel {
    private final EditText editText;
    private final ValidationExecutor executor;

    public ValidationModel(EditText editText, ValidationExecutor executor) {
        this.editText = editText;
        this.executor = executor;
    }

    EditText getEditText() {
        return editText;
    }

    ValidationExecutor getExecutor() {
        return executor;
    }
}
