/*
 * Bottom-anchored, full-width dialog that hosts a two-level category picker and passes the picked
 * item to a listener. The public constructor applies the quick_option_dialog style and hands the
 * groups, children and current selection to the embedded view. onCreate then positions and sizes
 * the window.
 */
package com.renvivia.view.dialog.special;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvivia.view.R;
import com.renvivia.view.dialog.classify.TopClassify;

import java.util.ArrayList;

public class TwoLevelsLinkageDialog extends Dialog {

	private OnQuickOptionClick mListener;

	public interface OnQuickOptionClick {
		void onQuickOptionClick(View view, TopClassify classify);
	}

	public void setOnQuickOptionClick(OnQuickOptionClick listener) {
		mListener = listener;
	}

	private TwoLevelsLinkageDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@SuppressLint("InflateParams")
	private TwoLevelsLinkageDialog(Context context, int theme,
			ArrayList<TopClassify> topGroups,
			SparseArray<ArrayList<TopClassify>> childrenGroups,
			TopClassify selectItem) {

		super(context, theme);
		// Inflated without a parent; it becomes the whole content view at the end of the
		// constructor.
		View v = getLayoutInflater().inflate(R.layout.dialog_two_levels_linkage, null);
		
		// Window features must be requested before the content view is set, which happens below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A touch that reaches the root view closes the dialog and is consumed.
		v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
		
		TwoLevelsLinkageView tllv = (TwoLevelsLinkageView) v.findViewById(R.id.tllv);
		tllv.setData(topGroups, childrenGroups, selectItem);
		tllv.setOnSelectedListener(new TwoLevelsLinkageView.OnSelectedListener() {
			@Override
			public void onSelected(TopClassify classify) {
				if (mListener != null) {
					// The view argument is always null, so only classify carries the choice. A
					// selection made while no listener is set is dropped.
					mListener.onQuickOptionClick(null, classify);
				}
			}
		});
		super.setContentView(v);
	}

	public TwoLevelsLinkageDialog(Context context,
			ArrayList<TopClassify> topGroups,
			SparseArray<ArrayList<TopClassify>> childrenGroups,
			TopClassify selectItem) {

		this(context, R.style.quick_option_dialog, topGroups,
				childrenGroups, selectItem);
	}
	public void updateData(){
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setGravity(Gravity.BOTTOM);
		WindowManager windowManager = getWindow().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The width is set to the display width so the dialog spans the screen.
		lp.width = display.getWidth(); // 设置宽度
		getWindow().setAttributes(lp);
	}

}
