// Stand-in for the form validation library com.cndemoz.avalidations: keeps the button enabled
// only while every registered field passes its rule, re-checked on each change of text.
package com.cndemoz.avalidations;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class EditTextValidator {
    private final Context context;
    private final List<ValidationModel> models = new ArrayList<ValidationModel>();
    private View button;

    public EditTextValidator(Context context) {
        this.context = context;
    }

    public EditTextValidator setButton(View button) {
        this.button = button;
        return this;
    }

    public EditTextValidator add(ValidationModel model) {
        models.add(model);
        return this;
    }

    public EditTextValidator execute() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validate();
            }
        };
        for (ValidationModel model : models) {
            model.getEditText().addTextChangedListener(watcher);
        }
        validate();
        return this;
    }

    private boolean validate() {
        boolean valid = true;
        for (ValidationModel model : models) {
            if (!model.getExecutor().doValidate(context, model.getEditText().getText().toString())) {
                valid = false;
            }
        }
        if (button != null) {
            button.setEnabled(valid);
        }
        return valid;
    }
}
