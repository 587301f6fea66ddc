/*
 * Activity base that, between onCreate and onDestroy, listens for the local Config.NOT_LOGIN
 * broadcast and shows a logged-out dialog on the current top activity. Confirming calls the
 * subclass's logout(), and dismissal calls clean() so a later broadcast can show the dialog again.
 */
package com.renvivia.view.ui.uiframe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.renvivia.base.core.Config;
import com.renvivia.base.utils.ActivityStackManager;

public abstract class LogoutActivity extends BaseActivity {
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A non-null dialog means one is showing, so repeated broadcasts show nothing until
			// clean() clears it when it is dismissed.
			if (null == dialog && !TextUtils.isEmpty(intent.getAction())) {
				if (Config.NOT_LOGIN.equals(intent.getAction())) {
					// The builder uses the stack's current activity, which can differ from this
					// one.
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
							ActivityStackManager.getInstance().currentActivity());
					dialog = dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							logout();
						}
					}).setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							clean();
						}
					}).setMessage("帐号已登出,请重新登录").create();

					// Outside touches do not close it; confirming or pressing back dismisses it
					// and so runs clean().
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
			}
		}
	};

	private AlertDialog dialog;

	/**
	 * Runs from the confirm button; the dialog is dismissed after it.
	 */
	public abstract void logout();
	public final void clean(){
		dialog = null;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, 
				new IntentFilter(Config.NOT_LOGIN));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).
		   						unregisterReceiver(receiver);
		super.onDestroy();
	}
	
}
