/*
 * Builds EditTextValidator instances for a login form and a password-reset form. Each non-null
 * EditText is paired with a check: MobileValidation for the phone field, PasswordValidation for a
 * password-style field and VCodeValidation for the verification code. Both public builders start
 * from the private mobilePasswordValidator, which needs a non-null Context and optionally attaches
 * the confirm button. Each builder calls execute on the validator before returning it.
 */
package com.renvivia.base.avalidations;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.cndemoz.avalidations.EditTextValidator;
import com.cndemoz.avalidations.ValidationModel;

public class FormValidatorUtil {
    //登录表单验证器
    public static EditTextValidator loginValidator(final Context context, EditText mobileNO, EditText edit_code,View confirmButton){
       // A null context makes this return null. Otherwise the second field is checked by
       // PasswordValidation, so it must hold at least six characters.
       EditTextValidator validator= mobilePasswordValidator(context, mobileNO, edit_code,confirmButton);
        if(validator == null)
            return null;

        validator.execute();

        return validator;
    }

    //重置密码输入表单验证
    public static EditTextValidator resetPasswordValidator(final Context context, EditText mobileNO, EditText usercheckcode, EditText userpassword,View confirmButton){
        EditTextValidator validator= mobilePasswordValidator(context, mobileNO, userpassword,confirmButton);
        if(validator == null)
            return null;

        if (mobileNO != null) {
            validator.add(new ValidationModel(mobileNO, new MobileValidation()));
        }

        if (usercheckcode != null) {
            // The verification-code field is the only one checked with VCodeValidation; a null
            // field is simply left out.
            validator.add(new ValidationModel(usercheckcode, new VCodeValidation()));
        }

        if (userpassword != null) {
            validator.add(new ValidationModel(userpassword, new PasswordValidation()));
        }

        if(confirmButton!=null)
            validator.setButton(confirmButton);

        validator.execute();

        return validator;
    }

    private static EditTextValidator mobilePasswordValidator(final Context context, EditText mobileNO, EditText edit_code,View confirmButton){
        if (context == null) {
            return null;
        }

        EditTextValidator validator = new EditTextValidator(context);

        if(confirmButton!=null)
            validator.setButton(confirmButton);

        if (mobileNO != null) {
            validator.add(new ValidationModel(mobileNO, new MobileValidation()));
        }

        if (edit_code != null) {
            validator.add(new ValidationModel(edit_code, new PasswordValidation()));
        }
        return validator;
    }
}
