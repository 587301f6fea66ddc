/*
 * Runs an Alipay payment off the main thread and reports the outcome. pay starts a thread that
 * calls PayTask.pay with the order string and posts the raw result as an SDK_PAY_FLAG message to
 * mHandler. The handler parses it with PayResult, shows a toast and maps resultStatus to the
 * optional callback: 9000 calls onSuccess with memo, resultStatus and result in a map, 8000 calls
 * onConfirming, and any other status calls onFail. The context is cast to Activity for PayTask, so
 * it must be one.
 */
package com.renvivia.view.vendor.apppay.zfb;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

public class ZfbManager {
	Context content;
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	public ZfbManager(Context content, zfbCallBack zfbBack) {
		super();
		this.content = content;
		this.zfbBack = zfbBack;
	}

	zfbCallBack zfbBack;
	public ZfbManager(Context content) {
		super();
		this.content = content;
	}

	public ZfbManager() {
	}

	/**
	 * The cast below runs on the worker thread; a context that is not an Activity, or null from
	 * the no-argument constructor, makes that thread fail and no callback is ever called.
	 */
	public void pay(final String payInfo) {
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask((Activity) content);
				String result = alipay.pay(payInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public void setZfbBack(zfbCallBack zfbBack) {
		this.zfbBack = zfbBack;
	}

	/**
	 * A Handler built without a Looper binds to the thread that constructs this object, so
	 * building ZfbManager on the main thread keeps the toasts and callbacks there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				String result = (String) msg.obj;
				PayResult payResult = new PayResult(result);
				String resultInfo = payResult.getResult();// 同步返回需要验证的信息
				String resultStatus = payResult.getResultStatus();
				String memo = payResult.getMemo();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(content, "支付成功", Toast.LENGTH_SHORT).show();
					Map<String, String> map = new HashMap<>();
					map.put("memo", memo);
					map.put("resultStatus", resultStatus);
					map.put("result", resultInfo);
					// The callback is optional; without one the result is only shown as a toast.
					if (zfbBack != null) {
						zfbBack.onSuccess(map);
					}

				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(content, "支付结果确认中", Toast.LENGTH_SHORT)
								.show();
						if (zfbBack != null) {
							zfbBack.onConfirming();
						}

					} else {
						Toast.makeText(content, "支付失败", Toast.LENGTH_SHORT)
								.show();
						if (zfbBack != null) {
							zfbBack.onFail();
						}
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(content, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Exactly one method is called per payment result, on the handler's thread.
	 */
	public interface zfbCallBack {
		public void onSuccess(Map<String, String> resultMap);

		public void onFail();

		public void onConfirming();
	}
}
