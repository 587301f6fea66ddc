/*
 * Serializable holder of what a shop sends when registering: login data, name and location, zone
 * and category ids, opening days and hours, parking, phone and a fee, each exposed by a getter
 * only.
 */
package com.renvivia.base.model.shop;

import java.io.Serializable;

/**
 * What a shop gives when it registers.
 */
public class ShopRegInfoBean implements Serializable {

    /**
     * Must stay 1 for previously serialized copies to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String mobile;
    private String checkCode;
    private String password;
    private String shopName;
    private String address;
    private double lon;
    private double lat;
    private String province;
    private String city;
    private String district;
    /**
     * zoneId and catId are numeric ids, while province, city and district above are names as text.
     */
    private int zoneId;
    private int catId;
    /**
     * Days and hours are plain texts whose format this class does not check.
     */
    private String openDays;
    private String startTime;
    private String endTime;
    private String parkingSpace;
    private String tel;
    private int custFee;

    public String getMobile() {
        return mobile;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getPassword() {
        return password;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAddress() {
        return address;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getZoneId() {
        return zoneId;
    }

    public int getCatId() {
        return catId;
    }

    public String getOpenDays() {
        return openDays;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getParkingSpace() {
        return parkingSpace;
    }

    public String getTel() {
        return tel;
    }

    public int getCustFee() {
        return custFee;
    }
}
