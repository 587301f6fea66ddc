/*
 * Serves two flows, chosen by the boolean extra "is_update_mobile": resetting a password (the
 * default) or changing the mobile number. initBundle reads the mode before initUI. The mode then
 * sets the button text, the title and the code type the base class gets from getCodeType. Changing
 * the mobile calls updateMobileHBClient, stores the returned user and closes the screen. Resetting
 * calls RegisterHBClient with eResetPwd, then starts MainActivity and clears the other activities.
 */
package com.dalrilor.coupon.customer.ui.registwithlogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.model.hongbao.HbUserBean;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerRegisterLogicImp;
import com.renvivia.base.netapi.imp.imp.CustomerUserLogicImp;
import com.renvivia.base.netapi.imp.imp.CustomerVCodeLogicImp;
import com.renvivia.base.utils.ActivityStackManager;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.view.ui.uiframe.tools.BaseVCodeActivity;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.ui.main.MainActivity;

import java.util.Map;

public class ResetPasswordActivity extends BaseVCodeActivity implements View.OnClickListener {


    /**
     * This stays false when the intent has no extras or no "is_update_mobile" key.
     */
    boolean isUpdateMobile = false;//是否修改手机号

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpassword);
        // initBundle must run before initUI, because initUI reads isUpdateMobile to choose the
        // button text.
        initBundle();
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
        initCommonUI();
        initCommonInput();

        // Only the update-mobile flow relabels the button; the reset flow keeps the label from the
        // layout.
        if (isUpdateMobile) {
            ((Button) findViewById(R.id.btn_next_step)).setText("确认修改");
        }

        findViewById(R.id.btn_next_step).setOnClickListener(this);
    }

    private void initBundle() {

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("is_update_mobile")) {
                isUpdateMobile = bundle.getBoolean("is_update_mobile");
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected CharSequence getTitleText() {
        // The title follows the mode: 修改手机号 for a mobile change, 找回密码 for a password reset.
        return isUpdateMobile ? "修改手机号" : "找回密码";
    }

    private void doReset() {
        if (isUpdateMobile) {
            // The arguments here go in the order mobile, password, code, unlike the
            // RegisterHBClient call below, which takes mobile, code, password.
            new CustomerUserLogicImp(this).updateMobileHBClient(getMobile(),
                    getPassword(),
                    getVCode(),
                    new NetCallBack() {
                        @Override
                        public void onFinish(NetResponseData response) {
                            if (response.isSuccess()) {
                                // There is no separate null check on the data here; null data
                                // gives a null map and skips the user update.
                                Map<String, Object> map = (Map<String, Object>) response.getData();

                                if (map != null) {
                                    HbUserBean user = JsonManager.getTData(map, HbUserBean.class);
                                    if (user != null) {
                                        //保存UserBean
                                        GlobalInfo.getInstance().setUser(user);
                                    }
                                }
                                // The screen closes without setting a result, and the success
                                // toast is shown after finish is called.
                                finish();
                                showToast("修改手机号成功");
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    });
        } else {
            // The reset goes through the register call with eResetPwd. The response data is
            // ignored, and unlike registration no user is stored and no login flag is set.
            new CustomerRegisterLogicImp(this).RegisterHBClient(
                    CustomerVCodeLogicImp.VcodeType.eResetPwd,
                    getMobile(),
                    getVCode(),
                    getPassword(),
                    new NetCallBack() {

                        @Override
                        public void onFinish(NetResponseData response) {
                            if (response.isSuccess()) {

                                startActivity(new Intent(getActivity(),
                                        MainActivity.class));
                                // As in RegistActivity, MainActivity is started and then every
                                // other activity, this one included, is asked to finish.
                                ActivityStackManager.getInstance().finishAllActivityExcept(MainActivity.class);

                            } else {
                                showToast(response.getMessage());
                            }

                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                // No agreement check applies here, so every tap sends a request.
                doReset();
                break;
        }
    }

    @Override
    protected ClientType getClientType() {
        return ClientType.hbClient;
    }

    @Override
    protected CustomerVCodeLogicImp.VcodeType getCodeType() {
        // The code type follows the mode, so update-mobile screens request eSendSmsForUpdateMobile
        // and reset screens request eResetPwd.
        return isUpdateMobile ? CustomerVCodeLogicImp.VcodeType.eSendSmsForUpdateMobile : CustomerVCodeLogicImp.VcodeType.eResetPwd;
    }
}
