/*
 * Wraps an inflated input layout whose GridEditView reports a completed entry to an
 * OnInputFinishListener. newInstance inflates the layout, builds the dialog with the
 * CustomQuoteDialog theme and sets the window size. onCreate installs the view and calls init,
 * which wires up the grid and the cancel button. The title and content setters write straight into
 * contentView, so they work before the dialog is shown. clearText does nothing until onCreate has
 * found the grid.
 */
package com.renvivia.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvivia.view.R;
import com.renvivia.view.widget.view.GridEditView;

public class CustomInputDialog extends Dialog {

    private GridEditView gev;
    private Context context;
    private View contentView;
    private OnInputFinishListener listener;

    private CustomInputDialog(Context context) {
        super(context);
    }

    /**
     * Private; outside code obtains instances through newInstance, which supplies the inflated
     * view and theme.
     */
    private CustomInputDialog(Context context, View contentView, int theme, OnInputFinishListener listener) {
        super(context, theme);
        this.context = context;
        this.contentView = contentView;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // init runs after setContentView so that findViewById on the dialog can reach the cancel
        // button in the installed view.
        init();
    }

    private void init() {
        gev = (GridEditView) contentView.findViewById(R.id.gev);
        gev.setOnTextChangedListener(new GridEditView.OnTextChangedListener() {
            @Override
            public void onChanged(String text) {
            }

            @Override
            public void onMaxLength(String text) {
                if (listener != null) {
                    listener.onInputFinishListener(gev,text);
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnInputFinishListener{
        void onInputFinishListener(View gv, String pwd);
    }

    public void clearText(){
        if (gev!=null){
            gev.clearText();
        }
    }

    public static CustomInputDialog newInstance(Context context, OnInputFinishListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // 获取自定义布局文件layout_alert_dialog_input.xml的视图
        CustomInputDialog cusAlertDialog = new CustomInputDialog(context, inflater
                .inflate(R.layout.layout_alert_dialog_input, null), R.style.CustomQuoteDialog,listener);
        // A touch outside the window cancels the dialog.
        cusAlertDialog.setCanceledOnTouchOutside(true);
        // 调整dialog背景大小
        Window window = cusAlertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width =  WindowManager.LayoutParams.MATCH_PARENT;
        // With a dim amount of 0 the FLAG_DIM_BEHIND flag stays set, but nothing behind the dialog
        // is visibly darkened.
        lp.dimAmount = 0.0f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
        return cusAlertDialog;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Redirects the platform title to the layout's own R.id.title view.
        setCustomeTitle(title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        setCustomeTitle(titleId);
    }

    public void setCustomeTitle(int resId) {
        setCustomeTitle(context.getResources().getString(resId));
    }

    public void setCustomeTitle(String s) {
        // A layout without this view makes the call a no-op; otherwise the view is made visible,
        // so the layout can keep the title hidden until one is set.
        TextView view = ((TextView) contentView.findViewById(R.id.title));
        if(view!=null){
            view.setVisibility(View.VISIBLE);
            view.setText(s);
        }
    }

    public void setContent(int resId) {
        TextView view = ((TextView) contentView.findViewById(R.id.content));
        if(view!=null){
            view.setText(context.getResources().getString(resId));
        }
    }

    public void setContent(CharSequence s) {
        TextView view = ((TextView) contentView.findViewById(R.id.content));
        if(view!=null){
            // A null value shows as empty text rather than clearing the view some other way.
            view.setText(s==null?"":s);
        }
    }

}
