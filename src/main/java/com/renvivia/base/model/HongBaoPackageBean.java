/*
 * A serializable, deprecated data bean whose fields are mostly boxed types, so values never set
 * read back as null. Several getters unbox with a 0 fallback instead, and getUIDistance turns the
 * distance into a display string. Setters that take primitives box the value, so once one of those
 * is called the field is never null again. isChecked is a public field toggled directly by UI code
 * rather than through accessors.
 */
package com.renvivia.base.model;

import java.io.Serializable;

@Deprecated
public class HongBaoPackageBean implements  Serializable{
	private Integer id;
	private Long createdAt;
	private Long updatedAt;
	private String address;
	private String title;
	//true 表示已选中，use for UI
	public boolean isChecked;
	private String tel;
	private Integer userId;
	private Integer provinceUserId;
	private Integer cityUserId;
	private Integer areaUserId;
	private String parkingSpace;
	private Integer catId;
	private Integer status;
	private String openDays;
	private String startTime;
	private String endTime;
	private Integer saleUserId;
	private String mobile;
	private Integer isGroup;
	private String shopHongbaoRule;
	private Integer custFee;
	private Integer zoneId;
	private Integer isHongbao;
	private Integer isDiscount;
	private Double lon;
	private Double lat;
	private Float distance;
	private Integer yin;
	private Integer tou;
	private Integer ling;
	/**
	 * A missing distance reads as 0, which getUIDistance then shows as "<100m".
	 */
	public float getDistance(){
		return distance==null?0:distance;
	}
	/**
	 * Distance is taken as kilometres: 2.345 gives "2.35km"; 0.25 becomes 250 metres and gives
	 * "250m"; 0.05 becomes 50 and gives "<100m". Exactly 1.0 is not greater than 1, so it falls to
	 * the metre branch as "1000m". String.format uses the default locale, so the decimal separator
	 * can vary.
	 */
	public String getUIDistance(){

		float distance =  getDistance();
		if(distance>1.0f){
			//kilometer
			return String.format("%.2fkm",distance);
		}else{
			// A value of exactly 100 metres is not greater than 100.0f and therefore shows as
			// "<100m".
			if((distance*1000)>100.0f){
				//meter
				return String.format("%dm",(int)(distance*1000));
			}
			return "<100m";

		}
	}
	public void setDistance(float distance){
		this.distance = distance;
	}

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public long getCreatedAt() {

		// A null createdAt unboxes to 0 rather than throwing.
		return createdAt ==null? 0  :createdAt ;
	}
	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}
	public long getUpdatedAt() {
		return updatedAt ==null?0 :updatedAt;
	}
	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}
	private String name;
	private String img;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
	public int getCustFee() {
		return custFee ==null?0  : custFee;
	}
	public void setCustFee(int custFee) {
		this.custFee = custFee;
	}
	public int getIsHongbao() {
		int value =0;
		// Unboxing a null isHongbao throws NullPointerException, which the catch turns into 0.
		try{
			value =isHongbao;
		}catch (Exception ex){
			value =0;
		}

		return value;
	}
	public boolean isHasHongBao(){
		// Only the value 1 counts as true; 0, null and any other number give false.
		return  getIsHongbao() ==1? true:false;
	}
	public void setIsHongbao(int isHongbao) {
		this.isHongbao = isHongbao;
	}

	/**
	 * There is no null fallback here, so reading an unset isGroup throws NullPointerException on
	 * unboxing.
	 */
	public int getIsGroup() {
		return isGroup;
	}
	public void setIsGroup(int isGroup) {
		this.isGroup = isGroup;
	}
	public int getIsDiscount() {
		// Same null-to-0 handling as getIsHongbao, by catching the unboxing exception.
		int value =0;
		try{
			value =isDiscount;
		}catch (Exception ex){
			value =0;
		}

		return value;
	}
	public boolean isHasDiscount(){
		// True only when isDiscount is exactly 1.
		return  getIsDiscount() ==1 ? true: false;
	}
	public void setIsDiscount(int isDiscount) {
		this.isDiscount = isDiscount;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public int getZoneId() {
		return zoneId == null ? 0 : zoneId;
	}
	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Double getLon() {
		return lon;
	}
	public void setLon(Double lon) {
		this.lon = lon;
	}
	public Double getLat() {
		return lat;
	}
	public void setLat(Double lat) {
		this.lat = lat;
	}
	public int getCatId() {
		// Unlike getUserId or getStatus, this getter maps a null catId to 0 instead of returning
		// null.
		return catId == null ? 0 : catId;
	}

	public void setCatId(int catId) {
		this.catId = catId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Integer getSaleUserId() {
		return saleUserId;
	}

	public void setSaleUserId(Integer saleUserId) {
		this.saleUserId = saleUserId;
	}

	public String getParkingSpace() {
		return parkingSpace;
	}

	public void setParkingSpace(String parkingSpace) {
		this.parkingSpace = parkingSpace;
	}

	public Integer getAreaUserId() {
		return areaUserId;
	}

	public void setAreaUserId(Integer areaUserId) {
		this.areaUserId = areaUserId;
	}

	public Integer getCityUserId() {
		return cityUserId;
	}

	public void setCityUserId(Integer cityUserId) {
		this.cityUserId = cityUserId;
	}

	public Integer getProvinceUserId() {
		return provinceUserId;
	}

	public void setProvinceUserId(Integer provinceUserId) {
		this.provinceUserId = provinceUserId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getOpenDays() {
		return openDays;
	}

	public void setOpenDays(String openDays) {
		this.openDays = openDays;
	}

	public String getShopHongbaoRule() {
		return shopHongbaoRule;
	}

	public void setShopHongbaoRule(String shopHongbaoRule) {
		this.shopHongbaoRule = shopHongbaoRule;
	}
	public Integer getLing() {
		return ling;
	}

	public void setLing(Integer ling) {
		this.ling = ling;
	}

	public Integer getYin() {
		return yin;
	}

	public void setYin(Integer yin) {
		this.yin = yin;
	}
	public Integer getTou() {
		return tou;
	}

	public void setTou(Integer tou) {
		this.tou = tou;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
