/*
 * Lets the user pick a withdrawal card and enter an amount, then forwards both to a password
 * screen. The balance arrives as an int extra in hundredths and caps the amount, and a text
 * watcher cuts input to two decimals. Cards live in beans, which the abstract loadBank fills and
 * ActionSheetBankDialog shows; selectedPosition tracks the chosen index. A sentinel with id -1
 * opens an add-card screen, and the card it returns is inserted at the front. On next step,
 * isDataReady validates before the card and amount go into getPasswordIntent's intent.
 */
package com.renvivia.view.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivia.base.model.shop.ShopBankBean;
import com.renvivia.base.utils.Utility;
import com.renvivia.view.R;
import com.renvivia.view.app.BaseIntentResult;
import com.renvivia.view.dialog.ActionSheetBankDialog;
import com.renvivia.view.ui.uiframe.BaseActivity;

import java.util.ArrayList;

public abstract class WithdrawCashNewActivity extends BaseActivity implements View.OnClickListener {
    private TextView bankName;
    private EditText moneyView;
    protected ArrayList<ShopBankBean> beans;
    /**
     * Balance in hundredths of the displayed unit: 1234 allows up to 12.34.
     */
    private float total = 0;
    /**
     * Index into beans of the chosen card; -1 means none is chosen.
     */
    private int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash_new);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
        moneyView = (EditText) findViewById(R.id.et_money);
        total = getIntent().getIntExtra("intData", 0);
        moneyView.setHint("最高可提现" + Utility.getRMB("" + total) + "元");
        moneyView.addTextChangedListener(new TextWatcher() {
            // Set while this watcher rewrites the text, so the nested afterTextChanged caused by
            // setText skips rounding.
            boolean isChange = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // True only when the whole text is a single dot, which becomes 0. so the
                    // amount still parses.
                    if (".".startsWith(s.toString())) {
                        moneyView.setText("0.");
                    } else {
                        String[] result = s.toString().split("\\.");
                        if (!isChange) {
                            // 最多保留两位小数
                            if (result.length > 1 && result[1].length() > 2) {
                                // Example: 1.999 splits into 1 and 999. The fraction has more than
                                // two digits, so the text becomes 2.00 and the cursor moves to its
                                // end.
                                isChange = true;
                                String a = String.format("%.2f", Float.parseFloat(s.toString()));
                                moneyView.setText(a);
                                moneyView.setSelection(a.length());
                            }
                        }
                        // Cleared after every pass, including the nested one, so the next user
                        // edit is checked again.
                        isChange = false;
                    }
                }
            }
        });
    }

    @Override
    protected CharSequence getTitleText() {
        return "余额提现";
    }

    @Override
    protected void initData() {
        super.initData();
        beans = new ArrayList<ShopBankBean>();
        findViewById(R.id.et_new_card).setOnClickListener(this);
        findViewById(R.id.btn_next_step).setOnClickListener(this);
        bankName = (TextView) findViewById(R.id.et_new_card);
        loadBank();
    }

    /**
     * Request code matched in onActivityResult for a card coming back from the add-card screen.
     */
    protected static final int ADD_BANK = BaseIntentResult.RS_BANK;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case ADD_BANK:
                    // The returned card is placed at index 0 ahead of the existing cards, so index
                    // 0 selects it.
                    selectedPosition = 0;
                    ShopBankBean bean = (ShopBankBean) data.getSerializableExtra("bankBean");
                    ArrayList<ShopBankBean> tmp = new ArrayList<>();
                    tmp.add(bean);
                    tmp.addAll(beans);
                    beans.clear();
                    beans.addAll(tmp);
                    bankName.setText(String.format("%s(%s)", bean.getFullNameSimple(), bean.getCard4No()));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.et_new_card) {
            ActionSheetBankDialog dialog = new ActionSheetBankDialog(getActivity(), beans, new ActionSheetBankDialog.OnBankSelectedListener() {
                @Override
                public void onTimeSelected(int position, ShopBankBean bean) {
                    if (bean != null) {
                        // The addNextItem sentinel has id -1, so choosing it opens the add-card
                        // screen instead of selecting a card.
                        if (bean.getId() <= 0) {
                            selectedPosition = -1;
                            startActivityForResult(addBank(), ADD_BANK);
                        } else {
                            selectedPosition = position;
                            bankName.setText(String.format("%s(%s)", bean.getFullNameSimple(), bean.getCard4No()));
                        }
                    }
                }
            });
            // Pre-highlights the earlier choice only when there is one.
            if (selectedPosition >= 0) {
                dialog.setSelectedPosition(selectedPosition);
            }
            dialog.show();
        } else if (v.getId() == R.id.btn_next_step) {
            if (isDataReady()) {
                ShopBankBean bank = beans.get(selectedPosition);
                if (bank == null) {
                    showToast("请选择提现储蓄卡");
                } else {
                    Intent intent = getPasswordIntent();
                    intent.putExtra("bankBean", bank);
                    // isDataReady has already parsed this text and checked it against getMinMoney
                    // and the balance cap.
                    float m = Float.parseFloat(moneyView.getText().toString());
                    intent.putExtra("floatData", m);
                    startActivity(intent);
                }
            }
        }
    }

    protected abstract Intent addBank();

    private boolean isDataReady() {
        if (TextUtils.isEmpty(bankName.getText()) || selectedPosition < 0)
            showToast("请选择提现储蓄卡");
        else if (TextUtils.isEmpty(moneyView.getText().toString())) {
            showToast("请输入提现金额");
        } else {
            // Text that fails to parse leaves 0 here, which is then compared against getMinMoney.
            float value = 0;
            try {
                value = Float.parseFloat(moneyView.getText().toString());
            } catch (Exception e) {
            }
            if (value < getMinMoney()) {
                showToast("最小0.01元");
            } else if (value > total * 0.01f) {
                String a = String.format("%.2f", total * 0.01f);
                showToast("余额不足，最高可提现" + a + "元");
            } else {
                return true;
            }
        }
        return false;
    }

    public abstract float getMinMoney();

    public abstract Intent getPasswordIntent();

    public abstract void loadBank();

    /**
     * Appends the entry for a new card. Calling it after the real cards are added keeps that entry
     * last in the picker.
     */
    public void addNextItem() {
        ShopBankBean add = new ShopBankBean();
        add.setId(-1);
        add.setBankName("使用新卡提现");
        beans.add(add);
    }
}
