/*
 * Keeps one static loading dialog shared across the app. showLoginDialog always discards any
 * existing dialog and builds a new one with the given context. It shows that dialog only for a
 * FragmentActivity that is not finishing. hideLoginDialog dismisses the dialog and drops the
 * reference.
 */
package com.renvivia.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dalrilor.baselib.R;

public class LoadShowManager {
	static Dialog loadingDialog;


	public static void showLoginDialog(Context con) {
		// Because the old dialog is dropped here, settings from setOnDismissListener or
		// setCanceledOnTouchOutside do not carry over and must be applied after this call.
		hideLoginDialog();
		if (loadingDialog == null) {
			loadingDialog = new Dialog(con, R.style.loadingDialog);
			loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			loadingDialog.setContentView(R.layout.loadinglay);
			Window dialogWindow = loadingDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(lp);
			loadingDialog.setCanceledOnTouchOutside(false);
			dialogWindow.setGravity(Gravity.CENTER);
		}
		// For any other context, such as an application context, the dialog is built but not
		// shown.
		if (con instanceof FragmentActivity && !((FragmentActivity) con).isFinishing()) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			} else {
				loadingDialog.show();
			}
		}

	}

	/**
	 * 设置监听
	 * @param listener
	 */
	public static void setOnDismissListener(DialogInterface.OnDismissListener listener){
		// Null listeners are ignored, so this cannot clear an existing dismiss listener.
		if(listener != null){
			if(loadingDialog!=null){
				loadingDialog.setOnDismissListener(listener);
			}
		}
	}


	/**
	 * 设置点击外部是否可以消失
	 */
	public static void setCanceledOnTouchOutside(boolean isTrue) {
		if (loadingDialog != null) {
			loadingDialog.setCanceledOnTouchOutside(isTrue);
			loadingDialog.setCancelable(isTrue);
		}
	}


	public static void hideLoginDialog() {
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		loadingDialog = null;


	}

}
