/*
 * Runs the registration screen on top of BaseVCodeActivity, which supplies the mobile,
 * verification code and password inputs through getMobile, getVCode and getPassword. An agreement
 * checkbox gates submission, and a styled link opens the user agreement in WebActivity. On submit
 * it calls RegisterHBClient with the eRegister code type. On success it stores the returned user,
 * sets the login flag, starts MainActivity and asks ActivityStackManager to finish every other
 * activity. getClientType and getCodeType give the base class hbClient and eRegister.
 */
package com.dalrilor.coupon.customer.ui.registwithlogin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renvivia.base.Frame;
import com.renvivia.base.core.Config;
import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.model.hongbao.HbUserBean;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerRegisterLogicImp;
import com.renvivia.base.netapi.imp.imp.CustomerVCodeLogicImp;
import com.renvivia.base.utils.ActivityStackManager;
import com.renvivia.base.utils.DisplayUtil;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.view.app.BaseH5Url;
import com.renvivia.view.ui.uiframe.WebActivity;
import com.renvivia.view.ui.uiframe.tools.BaseVCodeActivity;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.ui.main.MainActivity;
import com.dalrilor.coupon.customer.uiframe.tools.NoLineClickSpan;

import java.util.Map;

public class RegistActivity extends BaseVCodeActivity implements View.OnClickListener {

    TextView tv_pact;

    /**
     * isRead starts as true and is not read from the checkbox's initial state. It changes only
     * when the checkbox listener in initData fires.
     */
    boolean isRead = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
        initCommonUI();
        initCommonInput();

    }

    @Override
    protected void initData() {
        super.initData();
        // The checkbox listener keeps isRead in step with every toggle, and onClick checks isRead
        // before sending anything.
        CheckBox cb = (CheckBox) findViewById(R.id.checkbox);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRead = isChecked;
            }
        });
        tv_pact = (TextView) findViewById(R.id.tv_pact);
        // All three spans below run from 0 to tip.length(), so the whole bracketed title is
        // colored, sized and clickable as one link.
        String tip = "《用户使用协议》";
        // This intent carries the agreement address under the "uri" key; NoLineClickSpan gets it
        // together with WebActivity.class.
        Intent intent = new Intent();
        intent.putExtra("uri", BaseH5Url.PROTOCOL_CUSTOMER);
        SpannableStringBuilder sp = new SpannableStringBuilder(tip);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // DisplayUtil.spToSize(12) turns 12sp into the absolute size the span needs.
        sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.spToSize(12)), 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new NoLineClickSpan(this, WebActivity.class, intent), 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_pact.setMovementMethod(LinkMovementMethod.getInstance());//必须设置，要不点击没反应
        tv_pact.setText(sp);

        // The activity is its own click listener, and onClick handles only btn_next_step.
        findViewById(R.id.btn_next_step).setOnClickListener(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return "注册";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                if (isRead) {
                    // The mobile, code and password are read from the base class inputs at click
                    // time and sent with the eRegister code type.
                    new CustomerRegisterLogicImp(this).RegisterHBClient(
                            CustomerVCodeLogicImp.VcodeType.eRegister,
                            getMobile(),
                            getVCode(),
                            getPassword(),
                            new NetCallBack() {

                                @Override
                                public void onFinish(NetResponseData response) {
                                    if (response.isSuccess()) {
                                        // As in login, the login flag is set even when the data is
                                        // null or does not parse to a user.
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
                                        // MainActivity is started first, and then
                                        // finishAllActivityExcept(MainActivity.class) is called.
                                        // This is meant to leave MainActivity as the only screen,
                                        // so back does not return here or to the login screen.
                                        startActivity(new Intent(getActivity(),
                                                MainActivity.class));
                                        ActivityStackManager.getInstance().finishAllActivityExcept(MainActivity.class);

                                    } else {
                                        showToast(response.getMessage());
                                    }

                                }
                            });
                } else {
                    // When the agreement is unchecked, no request is sent and only this toast
                    // appears.
                    showToast("请勾选协议！");
                }
                break;
        }
    }

    /**
     * The base class receives hbClient as the client type for this screen.
     */
    @Override
    protected ClientType getClientType() {
        return ClientType.hbClient;
    }

    /**
     * The base class receives eRegister as the code type, matching the type sent in onClick.
     */
    @Override
    protected CustomerVCodeLogicImp.VcodeType getCodeType() {
        return CustomerVCodeLogicImp.VcodeType.eRegister;
    }
}
