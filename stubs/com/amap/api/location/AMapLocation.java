// Stand-in for the AMap location SDK v1 (com.amap.api.location), a device service that cannot be
// had here: a fix carrying the address parts the project reads.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

/**
 * Its error is always code 0, so a fix never reports failure, unlike the SDK, which sets a nonzero
 * code when locating fails.
 */
public class AMapLocation extends Location {
    private String province;
    private String city;
    private String district;
    private String address;
    private String adCode;
    private AMapLocException exception = new AMapLocException();

    public AMapLocation(String provider) {
        super(provider);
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    @Override
    public String toString() {
        return "AMapLocation{" + province + city + district + " " + getLatitude() + "," + getLongitude() + "}";
    }
}
