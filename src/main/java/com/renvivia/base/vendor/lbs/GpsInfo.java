/*
 * Holds one place as a province, city, district, address, area code, title, description and
 * latitude/longitude pair, filled through the full constructor or the setters. It is Serializable,
 * so a whole instance can be written out and read back, for instance in an Intent extra. Getters
 * exist for the coordinates, province, city, title and description only.
 */
package com.renvivia.base.vendor.lbs;

import java.io.Serializable;

/**
 * A place, whichever map found it.
 */
public class GpsInfo implements Serializable {

    /**
     * Java serialization compares this number when reading an instance back; changing it makes
     * instances written before the change unreadable.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String province;
    private String city;
    private String district;
    private String address;
    private String adCode;
    private String title;
    private String description;
    private double latitude;
    private double longitude;

    /**
     * Leaves every text field null and both coordinates at 0.0.
     */
    public GpsInfo() {
    }

    public GpsInfo(long id, String province, String city, String district, String address,
                   String adCode, String title, String description, double latitude, double longitude) {
        this.id = id;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.adCode = adCode;
        this.title = title;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * No getter for district is shown, so the value is only seen again through toString.
     */
    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // Province, city and district are joined with no separator, so "A", "B" and "C" print as
        // "ABC", and a null part prints as "null".
        return "GpsInfo{id=" + id + ", " + province + city + district + ", address='" + address
                + "', adCode='" + adCode + "', title='" + title + "', latitude=" + latitude
                + ", longitude=" + longitude + "}";
    }
}
