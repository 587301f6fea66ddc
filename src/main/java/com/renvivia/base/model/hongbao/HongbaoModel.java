/*
 * Serializable red-packet record with ids, counts, status, usage times, a linked shop and a raw
 * hongbao map. Most fields are plain getters and setters. Distance and remaining count return
 * defaults when unset, and getUIDistance turns distance into a label for display.
 */
package com.renvivia.base.model.hongbao;

import java.io.Serializable;
import java.util.Map;

public class HongbaoModel implements Serializable {

	Integer id;
	
	Integer hongbaoId;
	
	String name;
	
	String title;
	
	Integer remainNum;
	
	Integer shopHongbaoId;

	String img;
	
	Integer cost;
	
	Integer status;
	
	Integer sellerShopUserId;
	
	Integer buyerShopUserId;
	
	Integer userId;
	
	long userUseStartTime;
	
	long userUseEndTime;
	
	/**
	 * Defaults to false so an unchecked entry never reads as null.
	 */
	Boolean isCheck = false;
	
	/**
	 * Boxed, so it stays null until setDistance is called.
	 */
	private Float distance;
	
	public void setDistance(float distance) {
    		this.distance = distance;
    	}
    
    	/**
    	 * Unboxing a null distance throws; the exception is caught and 0 is returned.
    	 */
    	public float getDistance(){
    	   float b = 0;
    	   try{
    		   b = distance;
    	   }catch(Exception e){}
    	   return b;
    	}
    	
    	/**
    	 * Treats distance as kilometres. For example, 1.5 gives "1.50km", 0.25 gives "250m", and
    	 * 0.05 gives "<100m". Exactly 1 fails the first test and gives "1000m". Since
    	 * String.format uses the default locale, the decimal separator can differ from a dot.
    	 */
    	public String getUIDistance(){
    		if(getDistance() > 1){
    			return String.format("%.2fkm", getDistance());
    		}
    		if(getDistance()*1000 > 100){
    			return String.format("%dm", (int)(getDistance()*1000));
    		}
    		return "<100m";
    	}
    
    	ShopModel shop;
    
   public ShopModel getShop() {
		return shop;
   }

	public void setShop(ShopModel shop) {
		this.shop = shop;
	}

	/**
	 * Untyped key-value data, kept as received; nothing here reads its entries.
	 */
	Map<String,Object> hongbao;

	public Integer getCost() {
		return cost;
	}

	public void setCost(Integer cost) {
		this.cost = cost;
	}

	public Map<String, Object> getHongbao() {
		return hongbao;
	}

	public void setHongbao(Map<String, Object> hongbao) {
		this.hongbao = hongbao;
	}

	public Boolean getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(Boolean isCheck) {
		this.isCheck = isCheck;
	}

	/**
	 * Returns 0 instead of null when the count is unset, so callers can compare it directly.
	 */
	public Integer getRemainNum() {
		return remainNum == null? 0 : remainNum;
	}

	public void setRemainNum(Integer remainNum) {
		this.remainNum = remainNum;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getHongbaoId() {
		return hongbaoId;
	}

	public void setHongbaoId(Integer hongbaoId) {
		this.hongbaoId = hongbaoId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}


	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getBuyerShopUserId() {
		return buyerShopUserId;
	}

	public void setBuyerShopUserId(Integer buyerShopUserId) {
		this.buyerShopUserId = buyerShopUserId;
	}

	public Integer getSellerShopUserId() {
		return sellerShopUserId;
	}

	public void setSellerShopUserId(Integer sellerShopUserId) {
		this.sellerShopUserId = sellerShopUserId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getShopHongbaoId() {
		return shopHongbaoId;
	}

	public void setShopHongbaoId(Integer shopHongbaoId) {
		this.shopHongbaoId = shopHongbaoId;
	}

	public long getUserUseEndTime() {
		return userUseEndTime;
	}

	public void setUserUseEndTime(long userUseEndTime) {
		this.userUseEndTime = userUseEndTime;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public long getUserUseStartTime() {
		return userUseStartTime;
	}

	public void setUserUseStartTime(long userUseStartTime) {
		this.userUseStartTime = userUseStartTime;
	}
}
