/*
 * Adapts one order statistics row to the TongjiBean accessors, so it can be shown like the other
 * statistics rows. The boxed fields may be null, and the overridden getters map that to 0 or an
 * empty string.
 */
package com.renvivia.base.model.proxyagent;

import com.renvivia.base.utils.Utility;

public class OrderTongJi extends TongjiBean{
	
	private String shopName;
	
	private Integer payType;
	
	private Integer amount;
	
	private Integer profitAmount;
	
	@Override
	public String getShopName() {
		return shopName;
	}

	@Override
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public Integer getPayType() {
		return payType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Integer getProfitAmount() {
		return profitAmount;
	}

	public void setProfitAmount(Integer profitAmount) {
		this.profitAmount = profitAmount;
	}

	@Override
	public int getType() {
		return 3;
	}

	@Override
	public String getTitle() {
		return shopName;
	}

	@Override
	public String getMoney() {
		String profitAmountStr = "";
		try {
			// profitAmount, not amount, feeds the money text, scaled by 0.01 so 599 shows as
			// "5.99". A null value throws on unboxing and yields an empty string.
			profitAmountStr = String.format("%.2f", Utility.round(profitAmount * 0.01, 2));
		} catch (Exception e) {
		}
		return profitAmountStr;
	}

	/**
	 * The publish-count slot carries the unscaled order amount here, and the buy-count slot below
	 * carries payType. Each falls back to 0 when unset because the unboxing exception is caught.
	 */
	@Override
	public int getPublishCount() {
		int amount = 0;
		try{
			amount = this.amount;
		}catch(Exception e){
			
		}
		return amount;
	}

	@Override
	public int getBuyCount() {
		int payType = 0;
		try{
			payType = this.payType;
		}catch(Exception e){
			
		}
		return payType;
	}

}
