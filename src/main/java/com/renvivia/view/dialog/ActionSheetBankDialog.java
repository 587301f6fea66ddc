/*
 * Shows a bottom-anchored, full-width dialog with one wheel listing ShopBankBean entries.
 * onChanged keeps the position field in step with the wheel, and setSelectedPosition moves both at
 * once. Confirm reports that position together with the bean at it to OnBankSelectedListener and
 * then dismisses; cancel only dismisses.
 */
package com.renvivia.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvivia.base.model.shop.ShopBankBean;
import com.renvivia.view.R;
import com.renvivia.view.dialog.datetime.wheelview.OnWheelChangedListener;
import com.renvivia.view.dialog.datetime.wheelview.WheelView;
import com.renvivia.view.dialog.datetime.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

/*
 * iOS风格ActionSheet样式的对话框，几个选项在屏幕底部
 */
public class ActionSheetBankDialog extends Dialog implements 
	View.OnClickListener, OnWheelChangedListener {
	WheelView dtv;
	BankListAdapter adapter;
	OnBankSelectedListener mListener;
	/**
	 * Attaches the wheel listener here, before the public constructor sets the adapter, so every
	 * later wheel change updates position.
	 */
	@SuppressLint("InflateParams")
    private ActionSheetBankDialog(Context context, int defStyle) {
        super(context, defStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_bank_list, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        dtv = (WheelView) view.findViewById(R.id.bank);
        dtv.addChangingListener(this);
        super.setContentView(view);
    }
    public void setOnTimeSelectedListener(OnBankSelectedListener listener){
    	this.mListener = listener;
    }
    
    /**
     * Tracks the wheel so that confirm reads position rather than querying the wheel.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    	position = newValue;
    }
    
    ArrayList<ShopBankBean> beans;
    /**
     * onClick and the adapter both read this same list, so it must not be null.
     */
    public ActionSheetBankDialog(Context context, ArrayList<ShopBankBean> beans, OnBankSelectedListener mListener) {
        this(context, R.style.quick_option_dialog);
        this.beans = beans;
        this.mListener = mListener;
        adapter = new BankListAdapter(context, beans);
        dtv.setViewAdapter(adapter);
    }
    
    private int position = 0;
    /**
     * Sets the field and the wheel together; the value is checked against beans.size() only when
     * confirm is pressed.
     */
    public void setSelectedPosition(int position){
    	this.position = position;
    	dtv.setCurrentItem(position);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用 
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值 
        p.width = d.getWidth();  //宽度为屏幕全部 
        getWindow().setAttributes(p); //设置生效 
    }

	/**
	 * The listener gets position and beans.get(position) only when position is below the list
	 * size; either button dismisses.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.btn_confirm) {
			// An empty list reports nothing.
			if(mListener!=null && position < beans.size()) {
				mListener.onTimeSelected(position,beans.get(position));
			}
			dismiss();
		}  else if (v.getId() == R.id.btn_cancel) {
			dismiss();
		}
	}
	
	class BankListAdapter extends AbstractWheelTextAdapter {
        private ArrayList<ShopBankBean> beans;

        public BankListAdapter(Context context,ArrayList<ShopBankBean> beans) {
            super(context); 
            this.beans=beans;
        }

        /**
         * Entries with an id of 0 or less show only their name; others show the simple full name
         * with the card number in parentheses. E.g. name "X" and card number "1234" give "X(
         * 1234)", with the space added to no; if getCard4No throws, no stays "" and the text is
         * "X()".
         */
        @Override
        protected CharSequence getItemText(int index) {
            String text=null;
            if(index>=0 && index<beans.size()) {
                ShopBankBean shopBank = beans.get(index);
               if(shopBank.getId()<=0){
                   text= shopBank.getName();
               }else{
                   String no = "";
                   try{
                       no = " "+ shopBank.getCard4No();
                   }
                   catch (Exception e){}
                   text = String.format("%s(%s)",shopBank.getFullNameSimple(),no);
               }
            }
            return text;
        }

        @Override
        public int getItemsCount() {
            return beans.size();
        }
    } 
	 
	/**
	 * Called on confirm with the wheel index and the bean at that index.
	 */
	public interface OnBankSelectedListener{
		public void onTimeSelected(int position,ShopBankBean mshopBank);
	}

}
