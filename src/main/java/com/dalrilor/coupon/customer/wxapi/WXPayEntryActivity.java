/*
 * Completes a WeChat payment in a subclass of the vendor pay entry activity. On success, the order
 * id held by WxPayManager is reported to the server. If the server confirms, the order model is
 * kept, the manager is released, and a bill-paid screen opens with the order's outer id. Cancel,
 * fail and server errors only close the activity, a server error after a toast. getHbByPaySuccess
 * sends the ids chosen in HbMsManager for the kept order and picks the next screen from the reply.
 */
package com.dalrilor.coupon.customer.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerHongBaoLogicImp;
import com.renvivia.base.netapi.imp.imp.CustomerPayLogicImp;
import com.renvivia.view.vendor.apppay.PayOrderModel;
import com.renvivia.view.vendor.apppay.weixin.WxPayManager;
import com.dalrilor.coupon.customer.ui.mine.myexpend.BillGetHbSuccessActivity;
import com.dalrilor.coupon.customer.ui.mine.myexpend.BillPaySuccessActivity;
import com.dalrilor.coupon.customer.uiframe.tools.HbMsManager;

import java.util.ArrayList;

public class WXPayEntryActivity   extends com.renvivia.view.vendor.apppay.weixin.WXPayEntryActivity {


	/**
	 * Set only after a confirmed payment. getHbByPaySuccess reads its id and falls back to 0 while
	 * it is null.
	 */
	PayOrderModel payordermodel=null;
	@Override
	public void onSuccess() {

		CustomerPayLogicImp payImp=new CustomerPayLogicImp(WXPayEntryActivity.this);

		payImp.WeiXinBack2Server(WxPayManager.getInstance().getPayOrderId(), new NetCallBack() {
			@Override
			public void onFinish(NetResponseData response) {
				if (response.isSuccess()) {

					// Read before release() is called so the model stays in this field; a null
					// model finishes without opening a screen.
					payordermodel=WxPayManager.getInstance().getPayordermodel();
					WxPayManager.getInstance().release();
					if(payordermodel!=null){
						Bundle bundle=new Bundle();
						bundle.putString("toOuterId", payordermodel.getToOuterId());
						bundle.putBoolean("haseHb", true);
						RedirectActivity(WXPayEntryActivity.this, BillPaySuccessActivity.class, bundle);
					}

					// Runs whether or not a screen was started, so this activity closes either
					// way.
					finish();

				} else {
					Toast.makeText(WXPayEntryActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		});



	}

	@Override
	public void onCancel() {
		finish();
	}

	@Override
	public void onFail() {
		finish();
	}

	public void getHbByPaySuccess(){

		ArrayList<Integer> chooseIds= HbMsManager.getInstance().getChooseIds();

		// No request is made when no ids are chosen, and the activity then stays open.
		if (chooseIds != null && chooseIds.size() > 0) {
			int orderId = 0;
			if(payordermodel!=null){
				orderId=payordermodel.getId();
			}
			new CustomerHongBaoLogicImp(WXPayEntryActivity.this).ReceivePayedHongbaoHBClient(orderId, chooseIds, new NetCallBack() {
				@Override
				public void onFinish(NetResponseData response) {
					if (response.isSuccess()) {
						Bundle bundle=new Bundle();
						bundle.putString("toOuterId", payordermodel.getToOuterId());
						RedirectActivity(WXPayEntryActivity.this, BillGetHbSuccessActivity.class, bundle);
					}else{
						// This result code still opens the bill-paid screen; any other failure
						// shows the server message instead.
						if(response.getResultCode().equals("SHOP_BUY_HONGBAO_NONE")){
							Bundle bundle=new Bundle();
							bundle.putString("toOuterId", payordermodel.getToOuterId());
							bundle.putBoolean("haseHb", true);
							RedirectActivity(WXPayEntryActivity.this, BillPaySuccessActivity.class, bundle);
						}else{
							showToast(response.getMessage());
						}
					}
					finish();
				}
			});
		}
	}

	public final void showToast(CharSequence charSequence) {
		Toast.makeText(WXPayEntryActivity.this, charSequence, Toast.LENGTH_SHORT).show();
	}


	/**
	 * Copies the bundle into an explicit Intent for cls and starts it from this activity.
	 */
	public void RedirectActivity(Context c, Class<?> cls, Bundle b) {
		Intent it = new Intent();
		it.putExtras(b);
		it.setClass(c, cls);
		startActivity(it);
	}
}
