/*
 * Shop info extended with the red packets a user can receive and a zone label. Each HongbaoModel
 * can point back to a ShopModel, so the two types can reference each other.
 */
package com.renvivia.base.model.hongbao;

import com.renvivia.base.model.shop.ShopInfoBean;

import java.util.List;

public class ShopModel extends ShopInfoBean {
	
	
	/**
	 * Holds the caller's list itself, so later changes to that list show here.
	 */
	List<HongbaoModel> receiveableHongbao;
	
	String zoneText;

	public List<HongbaoModel> getReceiveableHongbao() {
		return receiveableHongbao;
	}

	public void setReceiveableHongbao(List<HongbaoModel> receiveableHongbao) {
		this.receiveableHongbao = receiveableHongbao;
	}

	public String getZoneText() {
		return zoneText;
	}

	public void setZoneText(String zoneText) {
		this.zoneText = zoneText;
	}
}
