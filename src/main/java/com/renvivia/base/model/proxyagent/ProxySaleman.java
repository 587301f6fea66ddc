/*
 * Serializable record of a salesman: identity, contact and card fields, the owning proxy user id,
 * an admin flag, and old and new proportion strings for red-packet and order shares. Several
 * getters parse these strings into ints with a fallback of 0. Where the parse sits outside a try,
 * non-numeric text throws NumberFormatException instead. equals and hashCode both cover all twelve
 * fields, so two instances match only when every field matches.
 */
package com.renvivia.base.model.proxyagent;

import android.text.TextUtils;

import java.io.Serializable;

public class ProxySaleman implements Serializable{

	private int id;
	
	private long createdAt;
	
	private String name,tel,cardNo;
	
	private int proxyUserId;
	
	private int userId;

	/**
	 * 红包分成
	 */
	private String proportionPay;

	/**
	 * 订单分成
	 */
	private String orderProportionPay;

	/**
	 * 是否是业务主管
	 */
	private Boolean admin;

	/**
	 * 实际红包分成
	 */
	private String proportionPayNew;

	/**
	 * 实际订单分成
	 */
	private String orderProportionPayNew;

	/**
	 * admin is a Boolean that may be null; unboxing it then throws, and the catch leaves the
	 * result false.
	 */
	public boolean isSuperSale(){
		boolean isSuper = false;
		try{
			isSuper = admin;
		}catch(Exception e){

		}
		return isSuper;
	}

	public Boolean getAdmin() {
		return admin;
	}

	public void setAdmin(boolean admin) {
		this.admin = admin;
	}
	/**
	 * Reads orderProportionPayNew, the same field that setOrderProportionPay and
	 * setOrderProportionPayNew write. Null, empty or non-numeric text gives 0, while "12" gives
	 * 12.
	 */
	public int getOrderProportionPay(){
		int orderPro = 0;
		try{
			orderPro = Integer.parseInt(orderProportionPayNew);
		}catch(Exception e){
			
		}
		return orderPro;
	}

	public void setOrderProportionPay(String orderProportionPay) {
		this.orderProportionPayNew = orderProportionPay;
	}

	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public long getCreatedAt() {
		return createdAt;
	}
	
	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getTel() {
		return tel;
	}
	
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	public String getCardNo() {
		return cardNo;
	}
	
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public int getProxyUserId() {
		return proxyUserId;
	}

	public void setProxyUserId(int proxyUserId) {
		this.proxyUserId = proxyUserId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Null or empty text gives 0; non-numeric text is not caught and throws NumberFormatException.
	 */
	public int getProportionPayNew() {
		return !TextUtils.isEmpty(proportionPayNew) ? Integer.parseInt(proportionPayNew) : 0;
	}
	
	/**
	 * 获取业务员UI显示时的分成
	 * @return
	 */
	public int getUIProportionPay(){
		int proprotionNew;

		// The new value wins whenever it is non-empty, and its parse is unguarded, so non-numeric
		// text here throws.
		if (!TextUtils.isEmpty(proportionPayNew)) {
			proprotionNew = Integer.parseInt(proportionPayNew);
		} else {
			// no new proportion: fall back to twice the old one
			proprotionNew = 0;
			// For example, a proportionPay of "15" gives 30; a null or non-numeric old value
			// leaves 0.
			try {
				proprotionNew = Integer.parseInt(proportionPay) * 2;
			} catch (Exception e) {
			}
		}
		return proprotionNew;
	}

	public String getProportionPay() {
		return proportionPay;
	}

	public void setProportionPay(String proportionPay) {
		this.proportionPay = proportionPay;
	}

	public void setProportionPayNew(String proportionPayNew) {
		this.proportionPayNew = proportionPayNew;
	}

	public String getOrderProportionPayNew() {
		return orderProportionPayNew;
	}

	public void setOrderProportionPayNew(String orderProportionPayNew) {
		this.orderProportionPayNew = orderProportionPayNew;
	}

	@Override
	public int hashCode() {
		// Uses the 31-multiplier chain over every field that equals compares, so equal objects
		// always hash alike; a null reference adds 0.
		int result = id;
		// Folds the 64-bit timestamp into 32 bits by XOR of its high and low halves, the same
		// mixing Long.hashCode uses.
		result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (tel != null ? tel.hashCode() : 0);
		result = 31 * result + (cardNo != null ? cardNo.hashCode() : 0);
		result = 31 * result + proxyUserId;
		result = 31 * result + userId;
		result = 31 * result + (proportionPay != null ? proportionPay.hashCode() : 0);
		result = 31 * result + (orderProportionPay != null ? orderProportionPay.hashCode() : 0);
		result = 31 * result + (orderProportionPayNew != null ? orderProportionPayNew.hashCode() : 0);
		result = 31 * result + (admin != null ? admin.hashCode() : 0);
		result = 31 * result + (proportionPayNew != null ? proportionPayNew.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing with getClass rather than instanceof means an instance of a subclass never
		// equals a ProxySaleman.
		if (o == null || getClass() != o.getClass()) return false;

		ProxySaleman that = (ProxySaleman) o;

		// Primitive fields are compared first. Each object field then counts as equal when both
		// sides are null or equals returns true.
		if (id != that.id) return false;
		if (createdAt != that.createdAt) return false;
		if (proxyUserId != that.proxyUserId) return false;
		if (userId != that.userId) return false;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (tel != null ? !tel.equals(that.tel) : that.tel != null) return false;
		if (cardNo != null ? !cardNo.equals(that.cardNo) : that.cardNo != null) return false;
		if (proportionPay != null ? !proportionPay.equals(that.proportionPay) : that.proportionPay != null) return false;
		if (orderProportionPay != null ? !orderProportionPay.equals(that.orderProportionPay) : that.orderProportionPay != null) return false;
		if (orderProportionPayNew != null ? !orderProportionPayNew.equals(that.orderProportionPayNew) : that.orderProportionPayNew != null) return false;
		if (admin != null ? !admin.equals(that.admin) : that.admin != null) return false;
		return proportionPayNew != null ? proportionPayNew.equals(that.proportionPayNew) : that.proportionPayNew == null;

	}

	@Override
	public String toString() {
		return "ProxySaleman{" +
				"id=" + id +
				", createdAt=" + createdAt +
				", name='" + name + '\'' +
				", tel='" + tel + '\'' +
				", cardNo='" + cardNo + '\'' +
				", proxyUserId=" + proxyUserId +
				", userId=" + userId +
				", proportionPay=" + proportionPay +
				", orderProportionPay=" + orderProportionPay +
				", admin=" + admin +
				'}';
	}
}
