package com.renvivia.base.model.proxyagent;

import com.renvivia.base.utils.Utility;

/**
 * Holds one shop's profit figures for a salesman. The boxed amounts are stored as integers, and
 * the float getters scale them by 0.01, returning 0 for null.
 */
public class ProxySaleManProfit {
	/**
	 *下单总金额 
	 */
	private Integer orderAmount;
	
	/**
	 * 店铺用户id
	 */
	private Integer shopUserId;
	
	/**
	 * 店铺名称
	 */
	private String shopName;
	
	/**
	 *店铺订单金额 
	 */
	private Integer amount;

	/**
	 * Reads the field written by setOrderAmount; for example, 2500 gives 25.0f.
	 */
	public float getOrderProfit() {
		return orderAmount == null ? 0 : orderAmount * 0.01f;
	}

	public void setOrderAmount(Integer orderProfit) {
		this.orderAmount = orderProfit;
	}

	public Integer getShopUserId() {
		return shopUserId;
	}

	public void setShopUserId(Integer shopUserId) {
		this.shopUserId = shopUserId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public float getAmount() {
		return amount == null ? 0 : amount * 0.01f;
	}
	
	/**
	 * Builds on getAmount, so an unset amount reaches the formatter as 0 instead of throwing.
	 */
	public String getUIAmount(){
		return String.format("%.2f", Utility.round(getAmount(),2));
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}
	
	
	@Override
	public String toString() {
		return "ProxySaleManProfit [shopUserId=" + shopUserId
				+ ", shopName=" + shopName + ", amount=" + amount + "]";
	}
	
	
}
