package com.renvivia.base.netapi;

public interface NetCallBack {
	/**
	 * 网络回调
	 * 
	 * @param ret 返回值封装类
	 */
	public void onFinish(NetResponseData ret);
}
