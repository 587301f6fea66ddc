/*
 * Lets the user give a reason, either by picking one entry from a string-array resource whose id
 * arrives as the "id" extra, or by typing it. The reason is returned as the "strData" extra with
 * RESULT_OK, and typed text takes precedence over the list choice.
 */
package com.renvivia.view.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.BaseActivity;

import java.util.ArrayList;

public class ReasonListActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView listview;
	private EditText etReason;

	private ReasonAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reason_list);
		initUI();
		initData();
	}

	@Override
	protected void initUI() {
		super.initUI();
		initActionBar();
		setTitle("理由");

		listview = (ListView) findViewById(R.id.listview);
		etReason = (EditText) findViewById(R.id.et_reason);
	}

	@Override
	protected void initData() {
		super.initData();

		// 初始化理由列表
		ArrayList<ReasonAdapter.Reason> reasons = new ArrayList<ReasonAdapter.Reason>();

		int arrayId = getIntent().getIntExtra("id", 0);

		// With no positive array id, no adapter is created and only the text field can supply a
		// reason.
		if (arrayId > 0) {
			String[] array = getResources().getStringArray(arrayId);
			for (int i = 0; i < array.length; i++) {
				reasons.add(new ReasonAdapter.Reason(i, array[i]));
			}

			adapter = new ReasonAdapter(getActivity(), reasons);

			listview.setAdapter(adapter);
		}

		findViewById(R.id.btn_next_step).setOnClickListener(this);
	}

	@Override
	protected CharSequence getTitleText() {
		return "提交原因";
	}

	@Override
	public void onClick(View v) {

		if (R.id.btn_next_step == v.getId()) {

			// If no adapter was created, getCheckReason throws on empty input and the catch shows
			// the same prompt. Non-empty text short-circuits before the adapter is touched.
			try {
				if (TextUtils.isEmpty(etReason.getText().toString())
						&& adapter.getCheckReason() == null) {
					showToast("请选择或输入原因");
					return;
				}
			} catch (Exception e) {
				showToast("请选择或输入原因");
				return;
			}

			Intent data = new Intent();
			// The list choice is used only when nothing was typed; reaching here with empty text
			// means the check above found a selection.
			if (TextUtils.isEmpty(etReason.getText().toString())
					&& adapter.getCheckReason() != null) {
				data.putExtra("strData", adapter.getCheckReason().text);
			} else {
				data.putExtra("strData", etReason.getText().toString());
			}
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
