/*
 * Holds the payment request fields for the WeChat client: app id, partner id, prepay id, package
 * value, nonce, timestamp and signature. The class has only getters and a toString; nothing in it
 * sets the fields.
 */
package com.renvivia.view.vendor.apppay.weixin;

/**
 * What the server signs for a WeChat payment, handed on to WeChat as it is.
 */
public class ClientReqData {
	private String appId;
	private String partnerId;
	private String prepayId;
	private String packageValue;
	private String nonceStr;
	private String timeStamp;
	/**
	 * Computed over the other fields; changing any of them without signing again makes the request
	 * invalid.
	 */
	private String sign;

	public String getAppId() {
		return appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getSign() {
		return sign;
	}

	@Override
	public String toString() {
		// Prints every field, the signature included.
		return "ClientReqData{appId='" + appId + "', partnerId='" + partnerId + "', prepayId='" + prepayId
				+ "', packageValue='" + packageValue + "', nonceStr='" + nonceStr + "', timeStamp='" + timeStamp
				+ "', sign='" + sign + "'}";
	}
}
