/*
 * An order to be paid, read-only here: no setter or constructor in this class fills its fields.
 * Serializable, so it can travel in an Intent.
 */
package com.renvivia.view.vendor.apppay;

import java.io.Serializable;

/**
 * The order a payment is made for. Amounts are in fen.
 */
public class PayOrderModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String toOuterId;
	private int payChannel;
	private int shopId;
	/**
	 * A float, so large amounts are not exact.
	 */
	private float originPrice;

	public int getId() {
		return id;
	}

	public String getToOuterId() {
		return toOuterId;
	}

	public int getPayChannel() {
		return payChannel;
	}

	public int getShopId() {
		return shopId;
	}

	public float getOriginPrice() {
		return originPrice;
	}
}
