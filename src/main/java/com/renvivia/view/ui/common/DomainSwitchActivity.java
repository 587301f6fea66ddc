/*
 * Lets the user see and change the server domain held by the NetDomainConfig singleton. Two
 * buttons switch to the test or release domain, and a third applies a host typed into the text
 * field after a format check. The label showing the current domain is refreshed after every
 * handled click.
 */
package com.renvivia.view.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.netapi.NetDomainConfig;
import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.BaseActivity;

public class DomainSwitchActivity extends BaseActivity implements
		View.OnClickListener {

	private Button test, onLine, confirm;
	private TextView current;
	private EditText etHost;

	private ClientType type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_host_switch);
		initUI();
		initData();
	}

	@Override
	protected void initUI() {
		super.initUI();
		initActionBar();
		setTitle("Switch Domain");

		current = (TextView) findViewById(R.id.tv_current);

		test = (Button) findViewById(R.id.btn_test);

		onLine = (Button) findViewById(R.id.btn_online);

		confirm = (Button) findViewById(R.id.btn_confirm);

		etHost = (EditText) findViewById(R.id.et_host);
	}

	@Override
	protected void initData() {
		super.initData();

		type = (ClientType) getIntent().getSerializableExtra("type");

		current.setText(NetDomainConfig.getInstance().getDomain());

		test.setOnClickListener(this);
		onLine.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	private boolean isValid() {
		
		boolean isOk = false;
		if (TextUtils.isEmpty(etHost.getText().toString())) {
			showToast("输错了！");
		} else {
			String[] ips = etHost.getText().toString().split("\\.");
			if (ips.length != 4) {
				showToast("输错了！");
			} else {
				isOk = true;
			}
		}

		return isOk;
	}

	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.btn_test){
			NetDomainConfig.getInstance().setTestDomain();
		}else if(v.getId() == R.id.btn_online){
			NetDomainConfig.getInstance().setReleaseDomain();
		}else if(v.getId() == R.id.btn_confirm){
			
			if(!isValid()){
				// Invalid input leaves the domain untouched and skips the label refresh below.
				return;
			}
			NetDomainConfig.getInstance().setDomain(etHost.getText().toString());
		}
		// Re-reads the domain from the singleton rather than from the input, so the label shows
		// what was actually stored.
		current.setText(NetDomainConfig.getInstance().getDomain());
	}
}
