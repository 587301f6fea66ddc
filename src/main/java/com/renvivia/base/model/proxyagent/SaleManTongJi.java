/*
 * Adapts one salesman's statistics row to TongjiBean. The salesman name is the title, the shop
 * count fills the publish count, and the buy count is always 0.
 */
package com.renvivia.base.model.proxyagent;

import com.renvivia.base.utils.Utility;

public class SaleManTongJi extends TongjiBean {

	private Integer amount;

	private Integer shopCount;

	private String salemanName;

	private Integer salesUserId;

	public void setSalemanName(String salemanName) {
		this.salemanName = salemanName;
	}

	public void setSalesUserId(Integer salesUserId) {
		this.salesUserId = salesUserId;
	}

	public void setShopCount(Integer shopCount) {
		this.shopCount = shopCount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public String getTitle() {
		return salemanName;
	}

	@Override
	public String getMoney() {
		String amountStr = "";
		try {
			// Unlike the other rows, amount is formatted without the 0.01 scaling, so 1234 goes in
			// as 1234. A null amount ends in the catch and returns an empty string.
			amountStr = String.format("%.2f", Utility.round(amount, 2));
		} catch (Exception e) {
		}
		return amountStr;
	}

	@Override
	public int getPublishCount() {
		int shopCount = 0;
		try {
			shopCount = this.shopCount;
		} catch (Exception e) {
		}
		return shopCount;
	}

	@Override
	public int getBuyCount() {
		return 0;
	}

}
