/*
 * Collects a payment password on a grid input for a withdrawal and passes it to the abstract
 * doCash once the grid is full. The card chosen on the withdrawal screen arrives as the serialized
 * "bankBean" extra and is kept in bankBean for the subclass.
 */
package com.renvivia.view.ui.account;

import android.os.Bundle;

import com.renvivia.base.model.shop.ShopBankBean;
import com.renvivia.view.R;
import com.renvivia.view.widget.view.GridEditView;

public abstract class WithdrawPasswordActivity extends PayPasswordSettingActivity {
    protected GridEditView gev;
    protected ShopBankBean bankBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_password);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
        gev = (GridEditView) findViewById(R.id.gev);
        // Focus is requested at once so the password grid is ready when the screen opens.
        gev.forceInputViewGetFocus();
    }

    @Override
    protected CharSequence getTitleText() {
        return "余额提现";
    }

    @Override
    protected void initData() {
        super.initData();
        bankBean = (ShopBankBean) getIntent().getSerializableExtra("bankBean");
        gev.setOnTextChangedListener(new GridEditView.OnTextChangedListener() {
            @Override
            public void onMaxLength(String mPsdText) {
                doCash(mPsdText);
            }

            @Override
            public void onChanged(String mPsdText) {

            }
        });
    }

    public abstract void doCash(String psw);
}
