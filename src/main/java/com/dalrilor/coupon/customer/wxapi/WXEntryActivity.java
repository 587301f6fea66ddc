/*
 * Handles WeChat SDK callbacks for a share. Requests go straight to the Umeng base class. Each
 * response is handled by the base class first, then shown as a long toast reporting success,
 * cancellation or failure, and the activity closes.
 */
package com.dalrilor.coupon.customer.wxapi;

import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

	@Override
	public void onReq(BaseReq baseReq) {
		super.onReq(baseReq);
	}

	@Override
	public void onResp(BaseResp baseResp) {
		super.onResp(baseResp);
		String result="";
		switch (baseResp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "分享成功";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "取消分享";
			break;
		// Auth denial shows the same failure text as the default branch.
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "分享失败";
			break;
		default:
			result = "分享失败";
			break;
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}
}
