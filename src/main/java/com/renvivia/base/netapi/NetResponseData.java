/*
 * Result envelope that Gson fills from the response JSON; a freshly constructed one, with success
 * false, the network-error message and an empty code, is what failures deliver.
 */
package com.renvivia.base.netapi;

public class NetResponseData {
	protected boolean success;
	protected String message = "网络错误";
	protected String resultCode = "";
	private Object data;

	public Object getData() {
		return data;
	}

	public NetResponseData(){
	}
	
	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public String getResultCode() {
		return resultCode;
	}
	
	public void mapErrorString(){

	}

	@Override
	public String toString() {
		return "NetResponseData [success=" + success + ", message=" + message
				+ ", resultCode=" + resultCode + "]";
	}

}
