/*
 * Holds summary totals for a zone: a shop count plus order, red-packet, invite, total and
 * deprecated second-invite amounts. Amounts are kept as ints, and each amount getter returns its
 * value multiplied by 0.01f. The shop count is returned unchanged.
 */
package com.renvivia.base.model.proxyagent;

import android.text.TextUtils;

public class ZtongJiBean {
	
	private int shopCount,totalAmount,inviteAmount,orderAmount,hbAmount;

	private String zoneText;
	
	@Deprecated
	private int secondInviteAmount;

	/**
	 * Never returns null: both null and empty text give "".
	 */
	public String getZoneText() {
		return TextUtils.isEmpty(zoneText) ? "" : zoneText;
	}
	
	/**
	 * For example, 12345 gives about 123.45f; as a float, the result can carry small binary
	 * rounding error.
	 */
	public float getOrderAmount() {
		return orderAmount*0.01f;
	}

	public void setOrderAmount(int orderAmount) {
		this.orderAmount = orderAmount;
	}

	public float getHbAmount() {
		return hbAmount*0.01f;
	}

	public void setHbAmount(int hbAmount) {
		this.hbAmount = hbAmount;
	}

	public void setZoneText(String zoneText) {
		this.zoneText = zoneText;
	}

	public int getShopCount() {
		return shopCount;
	}

	public float getTotalAmount() {
		return totalAmount*0.01f;
	}

	public float getInviteAmount() {
		return inviteAmount*0.01f;
	}
	
	public float getSecondInviteAmount() {
		return secondInviteAmount*0.01f;
	}

	public void setInviteAmount(int inviteAmount) {
		this.inviteAmount = inviteAmount;
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setShopCount(int shopCount) {
		this.shopCount = shopCount;
	}

	public void setSecondInviteAmount(int secondInviteAmount) {
		this.secondInviteAmount = secondInviteAmount;
	}

	/**
	 * Prints the raw unscaled ints, not the 0.01-scaled amounts the getters return.
	 */
	@Override
	public String toString() {
		return "ZtongJiBean [shopCount=" + shopCount + ", totalAmount="
				+ totalAmount + ", inviteAmount=" + inviteAmount
				+ ", secondInviteAmount=" + secondInviteAmount + "]";
	}
}
