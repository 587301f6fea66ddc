// Stand-in for the AMap search SDK (com.amap.api.services): the address of a reverse geocoding.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String district;

    RegeocodeAddress(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getFormatAddress() {
        return province + city + district;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }
}
