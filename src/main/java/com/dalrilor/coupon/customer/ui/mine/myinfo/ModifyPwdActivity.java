/*
 * Lets the user change their password. onCreate inflates the layout, initUI sets up the action
 * bar, and initData binds the three fields and the button. A tap runs goChangeData, which checks
 * the input on the device and only then sends the old and new password to the server through
 * CustomerUserLogicImp. The screen closes only when the server reports success.
 */
package com.dalrilor.coupon.customer.ui.mine.myinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerUserLogicImp;
import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.utils.StringUtil;
import com.dalrilor.coupon.customer.R;

//修改密码
public class ModifyPwdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypwd);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
    }

    @Override
    protected void initData() {
        super.initData();

        // These lookups only work after setContentView in onCreate; until initData runs, the
        // fields and button are null.
        edtOld = (EditText) findViewById(R.id.edtOld);
        edtNew = (EditText) findViewById(R.id.edtNew);
        edtNewAgain = (EditText) findViewById(R.id.edtNewAgain);

        btnModify = (Button) findViewById(R.id.btnModify);
        btnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goChangeData();
            }
        });
    }


    /**
     * The checks run in a fixed order and stop at the first failure, so only one toast shows:
     * empty old password, empty new password, empty confirmation, then mismatch. For example, new
     * "abc" with confirmation "abd" passes the first three and fails only the last. The comparison
     * is exact, so spaces and letter case count.
     */
    private void goChangeData(){
        if(!StringUtil.isStringNotEmpty(edtOld.getText().toString())){
            showToast("旧密码不能为空");
        }else if(!StringUtil.isStringNotEmpty(edtNew.getText().toString())){
            showToast("新密码不能为空");
        }else if(!StringUtil.isStringNotEmpty(edtNewAgain.getText().toString())){
            showToast("确认密码不能为空");
        }else if(!edtNew.getText().toString().equals(edtNewAgain.getText().toString())){
            showToast("两次密码输入有误");
        }else{

            CustomerUserLogicImp cu = new CustomerUserLogicImp(this);
            // Only the old and new password are sent, because the confirmation has already been
            // matched locally. On failure the server's message is shown and the screen stays open
            // for another try.
            cu.ModifyHBClient(edtOld.getText().toString(), edtNew.getText().toString(), new NetCallBack() {
                @Override
                public void onFinish(NetResponseData response) {
                    if (response.isSuccess()){
                        showToast("密码修改成功");
                        finish();
                    } else{
                        showToast(response.getMessage());
                    }
                }
            });

        }
    }

    EditText edtOld,edtNew,edtNewAgain;
    Button btnModify;

    @Override
    protected CharSequence getTitleText() {
        return "修改密码";
    }
}
