/*
 * Adapts one shop's red-packet statistics to TongjiBean. The shop name is the title, created red
 * packets fill the publish count, bought red packets fill the buy count, and the scaled amount is
 * the money.
 */
package com.renvivia.base.model.proxyagent;

import com.renvivia.base.utils.Utility;

public class ShopTongJi extends TongjiBean{
	
	private Integer amount;
	
	private Integer buyHbNum;
	
	private Integer createHbNum;
	
	private String shopName;

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public void setBuyHbNum(Integer buyHbNum) {
		this.buyHbNum = buyHbNum;
	}

	public void setCreateHbNum(Integer createHbNum) {
		this.createHbNum = createHbNum;
	}

	@Override
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	@Override
	public int getType() {
		return 1;
	}

	@Override
	public String getTitle() {
		return shopName;
	}

	@Override
	public String getMoney() {
		String amountStr = "";
		try {
			// Scales by 0.01, so 700 formats as "7.00"; a null amount is caught and yields an
			// empty string.
			amountStr = String.format("%.2f", Utility.round(amount * 0.01, 2));
		} catch (Exception e) {
		}
		return amountStr;
	}

	@Override
	public int getPublishCount() {
		int createHb = 0;
		try {
			createHb = createHbNum;
		} catch (Exception e) {
		}
		return createHb;
	}

	/**
	 * A null buyHbNum throws on unboxing, and the catch returns 0, as getPublishCount does for
	 * createHbNum.
	 */
	@Override
	public int getBuyCount() {
		int buyHb = 0;
		try{
			buyHb = buyHbNum;
		}catch(Exception e){
			
		}
		return buyHb;
	}

}
