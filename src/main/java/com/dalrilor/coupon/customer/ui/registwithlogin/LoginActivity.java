/*
 * Runs the customer login screen. It pre-fills the mobile field from the user held in GlobalInfo
 * and sends the mobile and password through CustomerUserLogicImp.loginHBClient when the login
 * button is tapped. On success it stores the returned user, sets the Config.ISLONIN flag in Frame,
 * returns RESULT_OK and closes. On failure it shows the server message and stays open. The action
 * bar's next item opens RegistActivity, and the reset button opens ResetPasswordActivity.
 */
package com.dalrilor.coupon.customer.ui.registwithlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import com.renvivia.base.Frame;
import com.renvivia.base.avalidations.FormValidatorUtil;
import com.renvivia.base.core.Config;
import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.model.hongbao.HbUserBean;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerUserLogicImp;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.utils.SwitchDomainHelper;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    /**
     * Both fields are found in initUI and read only when the login button is clicked, in next().
     */
    private EditText edmobile;
    private EditText edpassword;

    /**
     * One listener serves both buttons and dispatches on the view id; initData attaches it.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login:
                    next();
                    break;
                case R.id.btn_reset_password:
                    startActivity(new Intent(getActivity(), ResetPasswordActivity.class));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI and initData, because both look up views with
        // findViewById and would get null otherwise.
        setContentView(R.layout.activity_login);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Tapping the action bar's next item, which setNextTitle labels 注册, opens the registration
        // screen.
        nextListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectActivity(LoginActivity.this, RegistActivity.class);
            }
        };
        initActionBar();

        setNextTitle("注册");

        edmobile = (EditText) findViewById(R.id.et_mobile);
        edpassword = (EditText) findViewById(R.id.et_password);
        // Any exception here, such as a NullPointerException when no user or mobile is stored, is
        // swallowed and the mobile field is left empty.
        try {
            edmobile.setText(GlobalInfo.getInstance().getUser().getMobile());
            // The cursor goes after the last character, so an 11-digit number gets selection index
            // 11.
            edmobile.setSelection(GlobalInfo.getInstance().getUser().getMobile().length());
        } catch (Exception e) {

        }
        FormValidatorUtil.loginValidator(getActivity(), edmobile, edpassword,
                findViewById(R.id.btn_login));
    }

    @Override
    protected CharSequence getTitleText() {

        return "登录";
    }

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.btn_login).setOnClickListener(listener);
        findViewById(R.id.btn_reset_password).setOnClickListener(listener);

        SwitchDomainHelper.showSwitch(getActivity(), ClientType.hbClient, (ViewStub) findViewById(R.id.vs), false);
    }

    private void next() {
        // Without a network this method sends nothing.
        if (isNetWorkAvailable()) {
            // The field text is sent as typed, without trimming.
            new CustomerUserLogicImp(LoginActivity.this).loginHBClient(edmobile.getText().toString(),
                    edpassword.getText().toString(), new NetCallBack() {

                @Override
                public void onFinish(NetResponseData response) {
                    if (response.isSuccess()) {
                        // The login flag below is set even when the data is null or does not parse
                        // to a user; the previously stored user is then kept.
                        if (response.getData() != null) {
                            Map<String, Object> map = (Map<String, Object>) response.getData();

                            if (map != null) {
                                HbUserBean user = JsonManager.getTData(map, HbUserBean.class);
                                if (user != null) {
                                    //保存UserBean
                                    GlobalInfo.getInstance().setUser(user);
                                }
                            }
                        }

                        Frame.getInstance().putBoolean(Config.ISLONIN, true);
                        Intent resultIntent = new Intent();

                        // A caller that used startActivityForResult receives RESULT_OK with an
                        // empty intent carrying no extras.
                        setResult(Activity.RESULT_OK, resultIntent);

                        finish();

                    } else {
                        // On failure the activity stays open so the user can correct the input.
                        showToast(response.getMessage());
                    }
                }
            });
        }
    }
}
