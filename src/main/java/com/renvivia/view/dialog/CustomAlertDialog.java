/*
 * Builds a confirm/cancel alert from one of two layouts via newInstance, with chained setters that
 * write title, content and button text straight into the inflated content view. The view is
 * attached only in onCreate, which also hooks btn_notarize and btn_cancel to one shared listener
 * that reports which was pressed and then dismisses. newInstance makes the dialog cancel on an
 * outside touch and sets the dim amount to zero while keeping FLAG_DIM_BEHIND.
 */
package com.renvivia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.renvivia.view.R;

public class CustomAlertDialog extends Dialog {

    /**
     * Used by the resource-id setters to look up strings; only the three-argument constructor sets
     * it, so setContent(int) and setCustomeTitle(int) need an instance from newInstance.
     */
    private Context context;
    private View contentView;
    private Button notarize;
    private OnButtonClickListener listener;

    private CustomAlertDialog(Context context) {
        super(context);
    }

    /**
     * listener must not be null, since the shared click handler calls it without a check.
     */
    private CustomAlertDialog(Context context, View contentView, OnButtonClickListener listener) {
        super(context, R.style.CustomQuoteDialog);
        this.context = context;
        this.contentView = contentView;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is attached to the dialog only here; the setters read contentView, so
        // they work before show() too.
        this.setContentView(contentView);
        // Either button may be missing from the inflated layout; a missing one is skipped.
        Button notarize = (Button) findViewById(R.id.btn_notarize);
        if (notarize != null)
            notarize.setOnClickListener(onClickListener);
        Button cancel = (Button) findViewById(R.id.btn_cancel);
        if (cancel != null)
            cancel.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isNotarize is true only for btn_notarize; cancel reports false, and the dialog is
            // dismissed after the listener returns.
            listener.onButtonCilck(v, v.getId() == R.id.btn_notarize ? true : false);
            dismiss();
        }
    };

    // load style
    public static enum DialogStyle {
        eSingleBtnStyle, eTwoBtnStyle,
    }

    public static CustomAlertDialog newInstance(Context context, OnButtonClickListener listener) {
        return newInstance(context, DialogStyle.eTwoBtnStyle, listener);
    }

    /**
     * Any style other than eSingleBtnStyle keeps the default two-button layout.
     */
    public static CustomAlertDialog newInstance(Context context, DialogStyle style, OnButtonClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int resId = R.layout.dialog_custom;
        switch (style) {
        case eSingleBtnStyle:
            resId = R.layout.dialog_custom_single;
            break;
        }
        CustomAlertDialog cusAlertDialog = new CustomAlertDialog(context, inflater.inflate(resId, null), listener);

        cusAlertDialog.setCanceledOnTouchOutside(true);
        Window window = cusAlertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // With dimAmount at 0 and FLAG_DIM_BEHIND set, the window behind is dimmed by nothing and
        // stays fully visible.
        lp.dimAmount = 0.0f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);

        return cusAlertDialog;
    }

    private void init() {

    }

    public static interface OnButtonClickListener {
        public void onButtonCilck(View v, boolean isNotarize);
    }

    /**
     * Both setTitle overrides write to the layout's tv_title view instead of the window title;
     * title must not be null because of toString().
     */
    @Override
    public void setTitle(CharSequence title) {
        setCustomeTitle(title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        setCustomeTitle(titleId);
    }

    public CustomAlertDialog setCustomeTitle(int resId) {
        setCustomeTitle(context.getResources().getString(resId));
        return this;
    }

    /**
     * Also makes the title visible, so whichever of this and hideTitle runs last decides whether
     * the title shows.
     */
    public CustomAlertDialog setCustomeTitle(String s) {
        TextView view = (TextView) contentView.findViewById(R.id.tv_title);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(s);
        }
        return this;
    }

    public CustomAlertDialog setContent(int resId) {
        TextView view = (TextView) contentView.findViewById(R.id.tv_content);
        if (view != null)
            view.setText(context.getResources().getString(resId));
        return this;
    }

    public CustomAlertDialog hideTitle() {
        TextView view = (TextView) contentView.findViewById(R.id.tv_title);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A null content is shown as an empty string.
     */
    public CustomAlertDialog setContent(CharSequence s) {
        TextView view = (TextView) contentView.findViewById(R.id.tv_content);
        if (view != null)
            view.setText(s == null ? "" : s);
        return this;
    }

    public CustomAlertDialog setNotarizeText(String text) {
        Button notarize = (Button) contentView.findViewById(R.id.btn_notarize);
        if (notarize != null) {
            notarize.setText(text);
        }
        return this;
    }

    public CustomAlertDialog setCancelText(String text) {
        Button notarize = (Button) contentView.findViewById(R.id.btn_cancel);
        if (notarize != null) {
            notarize.setText(text);
        }
        return this;
    }

}
