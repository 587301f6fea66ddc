package com.dalrilor.coupon.customer.model;

import com.renvivia.base.model.shop.ShopInfoBean;

/**
 * A bill of my spending. Amounts are in fen; status 2 is paid, 3 and 4 refunding, 5 refunded;
 * receiveStatus 1 has red packets to claim, 2 had them claimed.
 */
public class BillModel {
	private String toOuterId;
	private String title;
	private float totalPrice;
	private int status;
	private int receiveStatus;
	private double createdAt;
	private ShopInfoBean shop;

	public String getToOuterId() {
		return toOuterId;
	}

	public String getTitle() {
		return title;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public int getStatus() {
		return status;
	}

	public int getReceiveStatus() {
		return receiveStatus;
	}

	public double getCreatedAt() {
		return createdAt;
	}

	public ShopInfoBean getShop() {
		return shop;
	}
}
