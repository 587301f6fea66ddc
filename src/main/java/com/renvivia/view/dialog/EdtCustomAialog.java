/*
 * Shows a dialog built from an inflated layout in which the user types a mobile number, can
 * request a verification code for it, and then confirms or cancels. newInstance inflates the
 * layout and prepares the window. The chainable setters fill the title, content and button text in
 * that inflated view, and onCreate wires the three buttons to one shared click listener. Confirm
 * and cancel report the trimmed number back through OnButtonClickListener and close the dialog,
 * while retry sends a code request and reports the outcome in a toast.
 */
package com.renvivia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerVCodeLogicImp;
import com.renvivia.view.R;
import com.renvivia.view.widget.ClearEditText;

/**
 * 自定义对话框
 */
public class EdtCustomAialog extends Dialog {

    private View contentView;
    private OnButtonClickListener listener;
    private Context      context;
    private Button notarize;

    /**
     * Dispatches by view id. Confirm does nothing while the number field is empty, so the dialog
     * stays open. Cancel always reports false with whatever number was typed, possibly empty.
     * Neither path checks listener for null, so the dialog must be built with a listener.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_retry) {
                getVcode();
            } else if (v.getId() == R.id.btn_notarize) {
                if (!TextUtils.isEmpty(getMobile())) {
                    listener.onButtonCilck(v, true, getMobile());
                    dismiss();
                }
            } else if (v.getId() == R.id.btn_cancel) {
                listener.onButtonCilck(v, false, getMobile());
                dismiss();
            }
        }
    };


    private EdtCustomAialog(Context context) {
        super(context);
    }

    /**
     * Both constructors are private, so code outside this class can create instances only through
     * newInstance.
     */
    private EdtCustomAialog(Context context, View contentView, OnButtonClickListener listener) {
        super(context, R.style.CustomQuoteDialog);
        this.context = context;
        this.contentView = contentView;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Buttons are looked up after setContentView because Dialog.findViewById searches the
        // window content. If the layout lacks any of the three buttons, that button is simply left
        // unwired.
        setContentView(contentView);
        Button notarize = (Button) findViewById(R.id.btn_notarize);
        if (notarize != null)
            notarize.setOnClickListener(onClickListener);
        Button cancel = (Button) findViewById(R.id.btn_cancel);
        if (cancel != null)
            cancel.setOnClickListener(onClickListener);
        Button btn_retry = (Button) findViewById(R.id.btn_retry);
        if (btn_retry != null)
            btn_retry.setOnClickListener(onClickListener);

    }

    public static EdtCustomAialog newInstance(Context context, OnButtonClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root element's layout params are not applied until
        // setContentView attaches it.
        View contentView = inflater.inflate(R.layout.dialog_edt_custom, null);

        EdtCustomAialog cusAlertDialog = new EdtCustomAialog(context, contentView, listener);
        cusAlertDialog.setCanceledOnTouchOutside(true);
        Window window = cusAlertDialog.getWindow();
        WindowManager.LayoutParams lp  = window.getAttributes();
        // A dim amount of 0 together with FLAG_DIM_BEHIND keeps the dim flag set but leaves the
        // content behind the dialog at full brightness.
        lp.dimAmount = 0.0f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
        return cusAlertDialog;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Routes the standard Dialog title into tv_title of the custom layout. A null title throws
        // on toString.
        setCustomeTitle(title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        setCustomeTitle(titleId);
    }

    public EdtCustomAialog setCustomeTitle(int resId) {
        setCustomeTitle(context.getResources().getString(resId));
        return this;
    }

    /**
     * Searches contentView directly instead of the window, so this and the other setters work
     * before the dialog is shown. Making tv_title visible undoes an earlier hideTitle.
     */
    public EdtCustomAialog setCustomeTitle(String text) {
        TextView view = (TextView) contentView.findViewById(R.id.tv_title);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
        return this;
    }

    public EdtCustomAialog setContent(int resId) {
        TextView view = (TextView) contentView.findViewById(R.id.tv_content);
        if (view != null) {
            view.setText(context.getResources().getString(resId));
        }
        return this;
    }

    public EdtCustomAialog hideTitle() {
        TextView view = (TextView) contentView.findViewById(R.id.tv_title);
        if (view != null)
            view.setVisibility(View.GONE);
        return this;
    }

    public EdtCustomAialog setContent(CharSequence text) {
        TextView view = (TextView) contentView.findViewById(R.id.tv_content);
        if (view != null) {
            // A null text is shown as an empty string rather than passed to setText.
            view.setText(text == null ? "" : text);
        }
        return this;
    }

    /**
     * 设置确认按钮文字
     */
    public EdtCustomAialog setNotarizeText(String text) {
        Button notarize = (Button) contentView.findViewById(R.id.btn_notarize);
        if (notarize != null)
            notarize.setText(text);
        return this;
    }


    public EdtCustomAialog setCancelText(String text) {
        Button notarize = (Button) contentView.findViewById(R.id.btn_cancel);
        if (notarize != null)
            notarize.setText(text);
        return this;
    }

    /**
     * Returns the trimmed field text, for example " 12345 " becomes "12345". Returns an empty
     * string when the layout has no edt_mobile or onCreate has not yet set the content.
     */
    private String getMobile() {
        ClearEditText edt_mobile = (ClearEditText) findViewById(R.id.edt_mobile);
        String mobile = "";
        if (edt_mobile != null) {
            mobile = edt_mobile.getText().toString().trim();
        }
        return mobile;
    }


    /**
     * Does nothing for an empty number. Otherwise it asks CustomerVCodeLogicImp for a code with
     * the fixed client type, the fixed code type and the value 4. The callback shows the server
     * message on failure or a fixed sent notice on success.
     */
    protected void getVcode() {
        String phone = getMobile();

        if (TextUtils.isEmpty(phone))
            return;

        new CustomerVCodeLogicImp(context).getProxyVcode(ClientType.proxyClient, CustomerVCodeLogicImp
                .VcodeType.eSaleManAddMerchant, 4, phone, new NetCallBack() {
            @Override
            public void onFinish(NetResponseData response) {
                if (!response.isSuccess()) {
                    showToast(response.getMessage());
                } else {
                    showToast("验证码已发送，请注意查收");
                }
            }
        });
    }


    public final void showToast(CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    public interface OnButtonClickListener {
        void onButtonCilck(View v, boolean isNotarize, String mobile);
    }
}
