/*
 * Shows a verification-success screen whose action-bar next button, titled as done, closes the
 * activity; the back listener is cleared.
 */
package com.renvivia.view.ui.common;

import android.os.Bundle;
import android.view.View;

import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.BaseActivity;

public class HbVerrifySuccessActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_hb_verify_success);
		initUI();
	}

	@Override
	protected CharSequence getTitleText() {
		return "验证成功";
	}

	@Override
	protected void initUI() {
		super.initUI();
		preListener = null;
		// Both listeners are assigned before initActionBar() is called, and the next title is set
		// after it.
		nextListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		initActionBar();
		setNextTitle("完成");
	}
}
