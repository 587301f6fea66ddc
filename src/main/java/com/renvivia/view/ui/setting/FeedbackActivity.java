/*
 * Abstract feedback screen. The action-bar "提交" button trims the typed text, shows a toast when it
 * is empty, and passes it to the subclass's submit only when the network check passes.
 * nextListener is assigned before initActionBar because that call shows the button only if a
 * listener already exists.
 */
package com.renvivia.view.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.BaseActivity;

public abstract class FeedbackActivity extends BaseActivity {
	EditText edtContent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initUI();
	}

	@Override
	protected void initUI() {
		super.initUI();
		this.nextListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = edtContent.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					showToast("请输入您的意见");
					return;
				}
				if (isNetWorkAvailable()) {
					submit(content);
				}
			}
		};
		initActionBar();
		setNextTitle("提交");
		edtContent=(EditText)findViewById(R.id.edtContent);
	}
	
	@Override
	protected CharSequence getTitleText() {
		return "意见反馈";
	}

	public abstract void submit(String content);
}
