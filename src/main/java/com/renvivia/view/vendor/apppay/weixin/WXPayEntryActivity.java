/*
 * Receives WeChat's payment answer: handleIntent passes the Intent that started the screen, or a
 * later one, to the SDK, which calls onResp. onResp maps the error code to one of three abstract
 * callbacks that subclasses implement.
 */
package com.renvivia.view.vendor.apppay.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The screen WeChat answers a payment to (the app's wxapi.WXPayEntryActivity). The answer goes to
 * onSuccess, onCancel or onFail.
 */
public abstract class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made with a null app id; it only reads answers from Intents here.
		api = WXAPIFactory.createWXAPI(this, null);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored Intent, so getIntent later returns this answer rather than the first
		// one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Success and user cancel get their own callbacks; every other code, including ones added
		// later, goes to onFail.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				onSuccess();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				onCancel();
				break;
			default:
				onFail();
				break;
		}
	}

	public abstract void onSuccess();

	public abstract void onCancel();

	public abstract void onFail();
}
