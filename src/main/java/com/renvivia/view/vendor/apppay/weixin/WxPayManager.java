/*
 * Keeps one shared instance that starts a WeChat payment. pay stores the order, creates the WeChat
 * API object for the request's app id and registers it, then genPayReq copies the server-supplied
 * signing fields into a PayReq and sends it. The map overload converts both maps with JsonManager
 * and delegates. The last order id and model stay on the instance and can be read through the
 * getters afterwards.
 */
package com.renvivia.view.vendor.apppay.weixin;

import android.content.Context;

import com.renvivia.base.utils.JsonManager;
import com.renvivia.view.vendor.apppay.PayOrderModel;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信支付管理类
 */

public class WxPayManager {
	/**
	 * Created eagerly; release sets it to null and the next getInstance builds a fresh instance
	 * with the order id reset to 0.
	 */
	private static WxPayManager self = new WxPayManager();

	IWXAPI msgApi;
	PayReq req;
	/**
	 * Starts at 0, so getPayOrderId returns 0 until an order has been paid.
	 */
	Integer payOrderId = 0;
	PayOrderModel payordermodel;
	private static Context ctx;

	public static WxPayManager getInstance() {
		if (self == null) {
			self = new WxPayManager();
		}
		return self;
	}
	public void setContex(Context c){
		ctx = c;
	}

	public synchronized static void release() {
		self = null;
	}

	/**
	 *
	 * @param pOrder
	 *            支付订单
	 * @param reqData
	 *            调起微信客户端到支付结果
	 */
	public void pay(Context cxt, PayOrderModel pOrder, ClientReqData reqData) {
		// If either argument is null, the call does nothing and reports nothing.
		if (pOrder != null && reqData != null) {
			this.setPayOrderId(pOrder.getId());
			payordermodel = pOrder;

			req = new PayReq();
			msgApi = WXAPIFactory.createWXAPI(cxt, reqData.getAppId());
			msgApi.registerApp(reqData.getAppId());

			// genPayReq uses req and msgApi, so it must run after both are created above.
			genPayReq(reqData);
		}
	}

	public void pay(Context cxt, Map<String, Object> reqDataMap,
			Map<String, Object> pOrderMap) {
		if (pOrderMap != null && reqDataMap != null) {
			PayOrderModel pOrder = JsonManager.getTData(
					pOrderMap, PayOrderModel.class);
			ClientReqData reqData = JsonManager.getTData(
					reqDataMap, ClientReqData.class);
			pay(cxt, pOrder, reqData);
		}
	}

	private void genPayReq(ClientReqData reqData) {
		System.out.println(reqData.toString());
		req.appId = reqData.getAppId();
		req.partnerId = reqData.getPartnerId();
		req.prepayId = reqData.getPrepayId();
		req.packageValue = reqData.getPackageValue();
		req.nonceStr = reqData.getNonceStr();
		req.timeStamp = reqData.getTimeStamp();
		req.sign = reqData.getSign();
        msgApi.registerApp(reqData.getAppId());
      
		msgApi.sendReq(req);
	}

	public Integer getPayOrderId() {
		Integer i = 0;
		try {
			// Unboxing throws NullPointerException when the stored id is null, for example from an
			// order without an id; the catch turns that into 0.
			i = payOrderId.intValue();
		} catch (Exception e) {
			i = 0;
		}
		return i;
	}

	public void setPayOrderId(Integer payOrderId) {
		this.payOrderId = payOrderId;
	}

	public PayOrderModel getPayordermodel() {
		return payordermodel;
	}

	public void setPayordermodel(PayOrderModel payordermodel) {
		this.payordermodel = payordermodel;
	}
}
