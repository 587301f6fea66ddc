/*
 * Edits a text rule passed in as the "strData" extra and returns the edited text under the same
 * key with RESULT_OK when the user saves. Saving is refused with a toast when the field is empty
 * or the text equals a non-empty original.
 */
package com.renvivia.view.ui.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.BaseActivity;

public class HongbaoRuleEditorActivity extends BaseActivity {
	private EditText ruleEdit;
	String rule;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hongbao_rule_editor);
		initUI();
	    // initUI must run first, since initData writes into ruleEdit.
	    initData();
	}

	@Override
	protected void initUI() {
		super.initUI();
		nextListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String newRule = ruleEdit.getText().toString();
				if(TextUtils.isEmpty(newRule)){
					showToast("请输入规则");
				}else if(!TextUtils.isEmpty(rule)&&newRule.equals(rule)){
					showToast("未做任何修改");
				}else{
					Intent data = new Intent();
						data.putExtra("strData",ruleEdit.getText().toString());
					setResult(RESULT_OK, data);
					finish();
				}
			}
		};
		initActionBar();
		setNextTitle("保存");
		
		ruleEdit=(EditText)findViewById(R.id.et_rule);
	}
	
	@Override
	protected CharSequence getTitleText() {
		return "编辑规则";
	}
	
	@Override
	protected void initData() {
		super.initData();
		rule = getIntent().getStringExtra("strData");
		if(!TextUtils.isEmpty(rule)){
			ruleEdit.setText(rule);
			// Places the cursor after the prefilled text.
			ruleEdit.setSelection(rule.length());
		}
	}
}
