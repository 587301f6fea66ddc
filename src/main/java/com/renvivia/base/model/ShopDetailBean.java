/*
 * A mutable holder grouping the details of one shop: a ShopInfoBean, its ShopCategory, a list of
 * ShopHjImg entries, a list of HongbaoModel entries, a discount value, a flag-like Integer and an
 * HTML URL. Every field is a reference or boxed type, so anything not set reads back as null. The
 * list getters return the stored lists themselves, so changes a caller makes to them change the
 * bean.
 */
package com.renvivia.base.model;

import com.renvivia.base.model.base.ShopCategory;
import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.model.shop.ShopHjImg;
import com.renvivia.base.model.shop.ShopInfoBean;

import java.util.ArrayList;

public class ShopDetailBean {
	private ArrayList<ShopHjImg> hjImg;
	/**
	 * Kept as a boxed Integer, so callers must handle null before unboxing.
	 */
	private Integer hasThisShopHongbao;
	private ArrayList<HongbaoModel>  receiveableHongbao;
	/**
	 * Returns the same list object that was set; it is not copied.
	 */
	public ArrayList<HongbaoModel> getReceiveableHongbao() {
		return receiveableHongbao;
	}
	public void setReceiveableHongbao(ArrayList<HongbaoModel> receiveableHongbao) {
		this.receiveableHongbao = receiveableHongbao;
	}
	/**
	 * Boxed as well, so an unset discount comes back as null rather than 0.
	 */
	private Integer discount;

	private ShopInfoBean shop;

	private ShopCategory shopcat;
	private String shopHtmlUrl;
	public Integer getDiscount() {
		return discount;
	}
	public void setDiscount(Integer discount) {
		this.discount = discount;
	}
	public ArrayList<ShopHjImg> getHjImg() {
		return hjImg;
	}
	public void setHjImg(ArrayList<ShopHjImg> hjImg) {
		this.hjImg = hjImg;
	}
	public ShopInfoBean getShop() {
		return shop;
	}
	public void setShop(ShopInfoBean shop) {
		this.shop = shop;
	}
	public ShopCategory getShopcat() {
		return shopcat;
	}
	public void setShopcat(ShopCategory shopcat) {
		this.shopcat = shopcat;
	}
	public String getShopHtmlUrl() {
		return shopHtmlUrl;
	}
	public void setShopHtmlUrl(String shopHtmlUrl) {
		this.shopHtmlUrl = shopHtmlUrl;
	}
	public Integer getHasThisShopHongbao() {
		return hasThisShopHongbao;
	}
	public void setHasThisShopHongbao(Integer hasThisShopHongbao) {
		this.hasThisShopHongbao = hasThisShopHongbao;
	}
	
	
}
