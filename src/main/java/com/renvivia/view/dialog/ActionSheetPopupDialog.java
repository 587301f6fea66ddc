/*
 * Shows a bottom-anchored, full-width dialog with two option buttons and a cancel button, whose
 * first two labels can be replaced from varargs. Any button click dismisses the dialog and then
 * reports the clicked view and an index to OnQuickOptionClick: 0 for the first button, 1 for the
 * second and -1 for cancel. A touch on the root view that no button handles also dismisses it,
 * with no callback.
 */
package com.renvivia.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.renvivia.view.R;

/*
 * iOS风格ActionSheet样式的对话框，几个选项在屏幕底部弹出
 */
public class ActionSheetPopupDialog extends Dialog implements View.OnClickListener {
    private OnQuickOptionClick mListener;


    
    private ActionSheetPopupDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) { 
		super(context, cancelable, cancelListener);
	}

    /**
     * Labels are applied only when at least two are given, and a null or empty entry keeps the
     * layout's text for that button; e.g. init("") from the one-argument constructor changes
     * neither label.
     */
    private View init(String... p){
        View view = getLayoutInflater().inflate(R.layout.dialog_quick_option, null);
        // Runs while the argument to setContentView is being built, so it still precedes
        // setContentView as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        
        // Returning true for every event means the very first touch on the root view dismisses the
        // dialog.
        view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return  true;
			}
		});
		  
        Button top =(Button) view.findViewById(R.id.btn_take);
        
        top.setOnClickListener(this);
		Button center = (Button) view.findViewById(R.id.btn_select);
		center.setOnClickListener(this);
		
		if(p!=null && p.length>1){
            if (!TextUtils.isEmpty(p[0]))
		        top.setText(p[0]);
		    if (!TextUtils.isEmpty(p[1]))
                center.setText(p[1]);
        }
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return view;
    }
	@SuppressLint("InflateParams")
    private ActionSheetPopupDialog(Context context, int defStyle) {
        super(context, defStyle);
        super.setContentView(init(""));
    }
	
    @SuppressLint("InflateParams")
    private ActionSheetPopupDialog(Context context, int defStyle, String... p) {
        super(context, defStyle);
        super.setContentView(init(p));
    }

    public ActionSheetPopupDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }
    public ActionSheetPopupDialog(Context context, String... p) {
		this(context, R.style.quick_option_dialog, p);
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

    public void setOnQuickOptionClickListener(OnQuickOptionClick lis) {
        mListener = lis;
    }

   /**
    * Any button dismisses the dialog first, and the listener runs afterward.
    */
   @Override
    public void onClick(View v) {
       // Stays -1 for btn_cancel or any other view.
       int position = -1;
	if(v.getId() == R.id.btn_take) {
			position = 0;
	}else if(v.getId() == R.id.btn_select) {
			position = 1;
	}
	dismiss();
	if(mListener!=null) {
		mListener.onQuickOptionClick(v,position);
	}
   }
    
    // action sheet选项的点击事件
    public interface OnQuickOptionClick {
    	//position 0是第一个按钮， 1是第二个按钮，取消为-1
    	public void onQuickOptionClick(View v,int position);
    }
}
