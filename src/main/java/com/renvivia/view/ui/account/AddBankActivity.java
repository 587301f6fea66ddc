/*
 * Collects a card holder name, branch bank and card number from three text fields and returns them
 * to the caller as a ShopBankBean activity result. The next-step tap only calls the abstract
 * doAddBank. Subclasses can use isDataReady to validate the fields and fill bankBean, then
 * selectBank to send it back. The result extra key "bankBean" is the one WithdrawCashNewActivity
 * reads for its ADD_BANK request.
 */
package com.renvivia.view.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renvivia.base.model.shop.ShopBankBean;
import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.BaseActivity;

public abstract class AddBankActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created once in the constructor and reused, so each call to isDataReady overwrites fields on
     * the same instance.
     */
    protected ShopBankBean bankBean;
    private EditText cardUserName, subBank, cardNo;

    public AddBankActivity() {
        this.bankBean = new ShopBankBean();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
        cardUserName = (EditText) findViewById(R.id.et_name);
        subBank = (EditText) findViewById(R.id.et_sub_bank);
        cardNo = (EditText) findViewById(R.id.et_card_no);
    }

    @Override
    protected CharSequence getTitleText() {
        return "添加银行卡";
    }

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.btn_next_step).setOnClickListener(this);
    }

    /**
     * Checks name, then branch, then card number, stopping with a toast at the first blank one.
     * Fields before the gap are already written into bankBean, so a false result can leave it
     * partly filled. Returns true only when all three are non-blank after trimming.
     */
    protected boolean isDataReady() {
        if (TextUtils.isEmpty(cardUserName.getText().toString().trim())) {
            showToast("请输入持卡人姓名");
        } else {
            bankBean.setRealName(cardUserName.getText().toString().trim());
            if (TextUtils.isEmpty(subBank.getText().toString().trim())) {
                showToast("请输入详细开户行");
            } else {
                // The single branch text is copied into the bank, full, branch and sub-branch
                // names alike.
                bankBean.setBankName(subBank.getText().toString().trim());
                bankBean.setFullName(subBank.getText().toString().trim());
                bankBean.setBranchName(subBank.getText().toString().trim());
                bankBean.setSubBankName(subBank.getText().toString().trim());
                if (TextUtils.isEmpty(cardNo.getText().toString().trim())) {
                    showToast("请输入银行卡号");
                } else {
                    bankBean.setCardNo(cardNo.getText().toString().trim());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null bean is ignored and the screen stays open; otherwise the bean goes back with
     * RESULT_OK and the activity finishes.
     */
    protected void selectBank(ShopBankBean bean) {
        if (bean != null) {
            Intent intent = new Intent();
            intent.putExtra("bankBean", bean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public abstract void doAddBank();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next_step) {
            doAddBank();
        }
    }

}
