/*
 * Lets the user pick one of two payment channels, eWeiXin or eAliPay. Each channel is shown as a
 * checkbox plus a row in an inflated layout. The current choice is held in payChannel, which
 * setDefaultPayType or a click updates before calling enableAliPay or enableWeiXin. Those methods
 * check the chosen box and disable it so it cannot be unticked, and enable the other box and its
 * row. After each click, a registered OnPayChangedListener is told the channel implied by cb_ali's
 * checked state.
 */
package com.renvivia.view.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.renvivia.base.customtypes.PayChannel;
import com.renvivia.view.R;

public class PayView extends LinearLayout implements View.OnClickListener{
    private PayChannel payChannel;
    private OnPayChangedListener mListener;
    private boolean itemClickable = true;

    public PayView(Context context){
        super(context);
        init(context);
    }

    public PayView(Context context,AttributeSet attrs){
        super(context,attrs);
        init(context);
    }

    private void init(Context context){
        // With attachToRoot true the returned v is this view itself, so the findViewById calls
        // search the inflated children.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_pay_view,this,true);
        cb_weixin = (CheckBox)v.findViewById(R.id.cb_weixin);
        cb_weixin.setOnClickListener(this);
        v.findViewById(R.id.ll_weixin).setOnClickListener(this);
        cb_ali = (CheckBox)v.findViewById(R.id.cb_alipay);
        v.findViewById(R.id.ll_alipay).setOnClickListener(this);
        cb_ali.setOnClickListener(this);
    }

    /**
     * Hides the row of the other channel so only the given one is offered; it does not change
     * which box is checked, and any other value, including null, leaves both rows visible.
     */
    public void setCanPayType(PayChannel payChannel){
        if (payChannel == PayChannel.eWeiXin){
            findViewById(R.id.ll_alipay).setVisibility(GONE);
        }else if (payChannel == PayChannel.eAliPay){
            findViewById(R.id.ll_weixin).setVisibility(GONE);
        }
    }

    public void setDefaultPayType(PayChannel payChannel){
        this.payChannel = payChannel;
        invalidatePayType();
    }

    public PayChannel getPayChannel(){
        return payChannel;
    }

    /**
     * A null or unknown channel changes nothing, so the boxes keep whatever state the layout gave
     * them.
     */
    private void invalidatePayType(){
        PayChannel payChannel = getPayChannel();
        if (payChannel == PayChannel.eWeiXin){
            enableAliPay();
        }else if (payChannel == PayChannel.eAliPay){
            enableWeiXin();
        }
    }

    public void setOnPayChangedListener(OnPayChangedListener listener){
        mListener = listener;
    }

    /**
     * Only affects taps on the rows; taps directly on a checkbox still switch the channel in
     * onClick.
     */
    public void setItemClickable(boolean clickable){
        itemClickable = clickable;
    }

    //关闭aliPay 选择微信支付
    private void enableAliPay(){
        cb_ali.setChecked(false);
        cb_weixin.setChecked(true);
        cb_weixin.setEnabled(false);
        cb_ali.setEnabled(true);
        aliPayItemClickable(true);
        weixinItemClickable(false);
    }

    //关闭微信，打开aliPay
    private void enableWeiXin(){
        cb_ali.setChecked(true);
        cb_weixin.setChecked(false);
        cb_ali.setEnabled(false);
        cb_weixin.setEnabled(true);
        aliPayItemClickable(false);
        weixinItemClickable(true);
    }

    /**
     * A disabled row no longer delivers clicks to onClick, so the already chosen row cannot be
     * re-selected.
     */
    private void weixinItemClickable(boolean clickable){
        findViewById(R.id.ll_weixin).setEnabled(clickable);
    }

    private void aliPayItemClickable(boolean clickable){
        findViewById(R.id.ll_alipay).setEnabled(clickable);
    }

    CheckBox cb_weixin;
    CheckBox cb_ali;
    @Override
    public void onClick(View v) {
        // Example: tapping ll_weixin while itemClickable is false matches neither branch, so
        // payChannel is unchanged, but the listener below is still notified with the current
        // channel.
        if (R.id.cb_weixin == v.getId() || (v.getId() == R.id.ll_weixin && itemClickable)){
            payChannel = PayChannel.eWeiXin;
            enableAliPay();
        }else if (R.id.cb_alipay == v.getId() || (v.getId() == R.id.ll_alipay && itemClickable)){
            payChannel = PayChannel.eAliPay;
            enableWeiXin();
        }
        // Reports the channel from cb_ali rather than from payChannel; if neither box has ever
        // been checked, this yields eWeiXin.
        if (mListener != null){
            mListener.onPayChanged(cb_ali.isChecked() ? PayChannel.eAliPay : PayChannel.eWeiXin);
        }
    }

    public interface OnPayChangedListener{
        void onPayChanged(PayChannel paychannel);
    }
}
