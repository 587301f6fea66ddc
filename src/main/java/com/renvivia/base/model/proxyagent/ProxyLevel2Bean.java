/*
 * Holds one second-level proxy entry: phone, name, user id and an amount. It also keeps two
 * deprecated string amounts that are only stored, returned and printed by toString.
 */
package com.renvivia.base.model.proxyagent;

import com.renvivia.base.utils.Utility;

public class ProxyLevel2Bean {
	
	/**
	 * Boxed so it stays null until setAmount is called, which matters for the string conversion in
	 * getUIAmount.
	 */
	private Float amount;
	@Deprecated
	private String hbAmount;
	@Deprecated
	private String orderAmount;
	
	private String tel,proxyName;
	
	private int userId;

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setHbAmount(String hbAmount) {
		this.hbAmount = hbAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setProxyName(String proxyName) {
		this.proxyName = proxyName;
	}

	public String getUIAmount(){
		String amountStr = "";
		try{
			// The amount is concatenated into its string form, which is the text "null" when
			// unset, and handed to Utility.getRMB. Any exception thrown there or by the
			// two-decimal formatting is caught and yields an empty string.
			amountStr = String.format("%.2f", Utility.getRMB(amount+""));
		}catch(Exception e){
			
		}
		return amountStr;
	}
	
	public String getHbAmount() {
		return hbAmount;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getTel() {
		return tel;
	}

	public int getUserId() {
		return userId;
	}

	public String getProxyName() {
		return proxyName;
	}

	@Override
	public String toString() {
		return "ProxyLevel2Bean{" +
				"amount=" + amount +
				", hbAmount='" + hbAmount + '\'' +
				", orderAmount='" + orderAmount + '\'' +
				", tel='" + tel + '\'' +
				", userId=" + userId +
				", proxyName='" + proxyName + '\'' +
				'}';
	}
}
