/*
 * Edits the nickname. The current name arrives in the "strData" extra and prefills the field. A
 * tap on the update button checks the input and sends the new name through CustomerUserLogicImp.
 * On success, the user returned by the server replaces the one in GlobalInfo, which MyInfoActivity
 * reads again in its onResume.
 */
package com.dalrilor.coupon.customer.ui.mine.myinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvivia.base.model.hongbao.HbUserBean;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerUserLogicImp;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;

import java.util.Map;

//修改昵称
public class UpdateUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateuser);

        // This is read before initUI because initUI uses it to prefill the field. A missing extra
        // gives null, which TextUtils.isEmpty treats as empty, so the field then stays blank.
        _userName = getIntent().getStringExtra("strData");

        initUI();

    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
        edtName = (EditText) findViewById(R.id.edtName);

        if (!TextUtils.isEmpty(_userName)) {
            edtName.setText(_userName);
            // Puts the cursor after the text; for "Tom" the selection index is 3.
            edtName.setSelection(_userName.length());
        }

        findViewById(R.id.btnUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a prompt. A name equal to the one passed in closes the
                // screen without any request.
                if (TextUtils.isEmpty(edtName.getText().toString())) {
                    showToast("请输入昵称");
                } else if (!TextUtils.isEmpty(_userName) && _userName.equals(edtName.getText().toString())) {
                    finish();
                } else {
                    // _userName takes the new name only once the server has it, so a tap after a
                    // failure sends it again.
                    CustomerUserLogicImp cu = new CustomerUserLogicImp(UpdateUserActivity.this);
                    cu.upadteInfoHBClient(edtName.getText().toString(), new NetCallBack() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void onFinish(NetResponseData response) {
                            if (response.isSuccess()) {
                                _userName = edtName.getText().toString();
                                // If the data or the converted user is null, GlobalInfo keeps the
                                // old user, but the screen still closes and reports success.
                                Map<String, Object> map = (Map<String, Object>) response.getData();
                                if (map != null) {
                                    HbUserBean user = JsonManager.getTData
                                            (map, HbUserBean.class);
                                    if (user != null) {
                                        GlobalInfo.getInstance().setUser(user);
                                    }
                                }
                                finish();
                                showToast("修改昵称成功");
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }

    Button btnUpdate;
    EditText edtName;

    /**
     * Starts as "" but becomes null when the extra is missing, so each use goes through
     * TextUtils.isEmpty first.
     */
    String _userName = "";

    @Override
    protected CharSequence getTitleText() {
        return "修改昵称";
    }
}
