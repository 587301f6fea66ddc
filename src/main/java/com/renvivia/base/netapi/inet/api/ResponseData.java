/*
 * Base result that every parser in NetHTTPClient returns, with Gson filling success, message and
 * resultCode by field name from the JSON body.
 */
package com.renvivia.base.netapi.inet.api;

/**
 * 网络响应返回的基类数据
 */
public class ResponseData {
	protected boolean success;
	protected String message;	//一般网络错误信息
	protected String resultCode; //业务错误码

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		// A null message, as on the blank objects built when JSON parsing fails, falls back to a
		// fixed network-error text.
		return message == null ? "网络错误,请稍后尝试!" : message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 映射错误信息
	 */
	public void mapErrorString() {

	}
	
	@Override
	public String toString() {
		return "NetResponseData [success=" + success + ", "
				+ "message=" + message + ", resultCode="+resultCode+"]";
	}

	public void setSuccess(boolean mSuccess) {
		this.success = mSuccess;
	}

}
