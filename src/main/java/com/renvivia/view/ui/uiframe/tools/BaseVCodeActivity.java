/*
 * Base screen for forms that take a phone number and a verification code. The retry button comes
 * from initCommonUI or setBtnRetry, and a click runs doVerfCode: it starts the inherited
 * countdown, then requests a code through CustomerVCodeLogicImp for the mobile field. During the
 * countdown, onTicking writes the seconds left into the button and startTimer disables it; reset
 * puts back the text and colors and enables it. Each edit of the mobile field runs checkValue,
 * which stores whether both the number and the code pass the Utility checks. Subclasses supply the
 * client and code type, and onlyTimer returning true leaves the button's look alone.
 */
package com.renvivia.view.ui.uiframe.tools;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvivia.base.avalidations.FormValidatorUtil;
import com.renvivia.base.core.BuildConfig;
import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerVCodeLogicImp;
import com.renvivia.base.utils.Utility;
import com.renvivia.view.R;

public abstract class BaseVCodeActivity extends TimerActivity {

    protected EditText etMobile;

    protected EditText etVcode;

    protected EditText etPassword;


    @Deprecated
    protected Button next;

    // 点击事件
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the view with id btn_retry requests a code; a click on next does nothing here.
            if (v.getId() == R.id.btn_retry) {
                doVerfCode();
            }
        }
    };


    /**
     * Finds the retry button and the input fields by id, then disables the button so it stays off
     * until isMobileReady sees a valid number. Must run before initCommonInput, which uses
     * etMobile without a null check.
     */
    protected void initCommonUI() {
        btnObtainRetry = (Button) findViewById(R.id.btn_retry);
        if (btnObtainRetry != null) {
            btnObtainRetry.setOnClickListener(listener);
        }
        etMobile = (EditText) findViewById(R.id.et_mobile);

        etVcode = (EditText) findViewById(R.id.et_vcode);

        etPassword = (EditText) findViewById(R.id.et_password);

        if (next != null) {
            next.setOnClickListener(listener);
        }

        enabled(false);
    }

    protected void initCommonInput() {
        // Every edit of the number re-runs checkValue, and through isMobileReady this also
        // switches the retry button on or off.
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                checkValue();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        FormValidatorUtil.resetPasswordValidator(getActivity(), etMobile, etVcode, etPassword, next);
    }

    public final void setNextText(int resId) {
        setNextText(getString(resId));
    }

    public final void setNextText(String text) {
        if (next != null) {
            next.setText(text);
        }
    }

    /**
     * Shows the seconds left on the button; for example 45 gives 重新发送(45s).
     */
    @Override
    public void onTicking(int time) {
        if (!onlyTimer()) {
            if (btnObtainRetry != null) {
                btnObtainRetry.setText(getTimeText(time));
            }
        }
    }

    private Button btnObtainRetry;

    public void setBtnRetry(Button btnRetry) {
        this.btnObtainRetry = btnRetry;
        if (btnObtainRetry != null) {
            btnObtainRetry.setOnClickListener(listener);
        }
    }

    private final void enabled(boolean b) {
        if (btnObtainRetry != null) {
            btnObtainRetry.setEnabled(b);
        }
    }

    protected void doNextStep() {
    }

    /**
     * Besides returning the result, toggles the retry button. An invalid number disables it. A
     * valid one enables it only when no countdown runs, so typing during a countdown cannot unlock
     * an early resend.
     */
    public boolean isMobileReady() {
        boolean result = false;
        if (!Utility.isMobileNO(getMobile())) {
            enabled(false);
        } else {
            if (btnObtainRetry != null && !isOnCountDown()) {
                enabled(true);
            }
            result = true;
        }

        return result;
    }

    public boolean isVCodeReady() {
        return Utility.isVerCheckCode(getVCode());
    }

    protected boolean isCanDoNext() {
        return isMobileReady() && isVCodeReady();
    }

    /**
     * Holds the last result of checkValue, stored through changeNextStatu.
     */
    protected boolean isCanDoNext;

    /**
     * @param true_false 是否可以进行下一步
     */
    public void changeNextStatu(boolean true_false) {
        if (true_false) {
            isCanDoNext = true;
        } else {
            isCanDoNext = false;
        }
    }


    protected void checkValue() {
        changeNextStatu(isCanDoNext());
    }

    protected int getDisabledCheckCodeButtonColor() {
        return 0;
    }

    public int getObtaingColor() {
        return R.color.color_gray_9;
    }

    public int getObtainRetryColor() {
        return R.color.color_blue;
    }

    /**
     * A color is applied only when its resource id is positive, so the default 0 from
     * getDisabledCheckCodeButtonColor leaves the background unchanged.
     */
    private void disabledCheckCodeButton() {
        if (btnObtainRetry != null) {
            if (getObtaingColor() > 0) {
                btnObtainRetry.setTextColor(getColor(getObtaingColor()));
            }
            if (getDisabledCheckCodeButtonColor() > 0) {
                btnObtainRetry
                        .setBackgroundColor(getColor(getDisabledCheckCodeButtonColor()));
            }
            btnObtainRetry.setEnabled(!isOnCountDown());
        }
    }

    @Override
    public final void startTimer() {
        // super runs first so isOnCountDown is already true when disabledCheckCodeButton sets
        // enabled to !isOnCountDown(), which disables the button.
        super.startTimer();

        if (!(onlyTimer()))
            disabledCheckCodeButton();
    }

    /**
     * Does nothing without a network. The countdown starts before the request, so the button stays
     * locked while the request is in flight; a failed request ends the countdown through
     * stopTimer.
     */
    protected void doVerfCode() {
        if (isNetWorkAvailable()) {
            startTimer();
            getVcode();
        }
    }

    protected boolean onlyTimer() {
        return false;
    }


    public String getRetryText() {
        return "重新发送";
    }

    public String getTimeText(int time) {
        return "重新发送(" + time + "s)";
    }

    public int getBackgroundColor() {
        return 0;
    }

    /**
     * Runs when the countdown finishes or is stopped: it puts back the retry text and any
     * configured colors and enables the button.
     */
    @Override
    public void reset() {
        if (!onlyTimer()) {
            btnObtainRetry.setText(getRetryText());
            if (getBackgroundColor() > 0) {
                btnObtainRetry.setBackgroundColor(getResources().getColor(
                        getBackgroundColor()));
            }
            if (getObtainRetryColor() > 0) {
                btnObtainRetry.setTextColor(getColor(getObtainRetryColor()));
            }
            btnObtainRetry.setEnabled(true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Timer cleanup follows finishing; clear waits one more second before cancelling.
        clear();
    }

    public String getMobile() {
        // Returns an empty string when the field is absent, so the Utility checks and the empty
        // guard in getVcode always get a non-null value.
        return etMobile != null ? etMobile.getText().toString() : "";
    }

    public String getVCode() {
        return etVcode != null ? etVcode.getText().toString() : "";
    }

    protected void setVCode(String vcode) {
        // The code field is filled only in debug builds.
        if (BuildConfig.DEBUG)
            if (etVcode != null) {
                etVcode.setText(vcode);
            }
    }

    public String getPassword() {
        return etPassword != null ? etPassword.getText().toString() : "";
    }

    public Button getObtainRetry() {
        return btnObtainRetry;

    }

    protected abstract CustomerVCodeLogicImp.VcodeType getCodeType();

    protected abstract ClientType getClientType();

    //获取验证码
    protected void getVcode() {
        String phone = getMobile();
        // An empty number sends no request.
        if (TextUtils.isEmpty(phone)) return;
        new CustomerVCodeLogicImp(
                getActivity()).getVcode(getClientType(), getCodeType(), phone, new NetCallBack() {
            @Override
            public void onFinish(NetResponseData data) {
                // On failure the server message is shown and stopTimer ends the countdown so the
                // user can resend. On success a String payload goes to setVCode; a payload of any
                // other type throws on the cast, and the catch skips it.
                if (!data.isSuccess()) {
                    showToast(data.getMessage());
                    stopTimer();
                } else {
                    showToast("验证码已发送，请注意查收");
                    try {
                        String vcode = (String) data.getData();
                        setVCode(vcode);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }
}
