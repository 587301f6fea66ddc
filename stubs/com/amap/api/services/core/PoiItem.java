// Stand-in for the AMap search SDK (com.amap.api.services): a point of interest.
package com.amap.api.services.core;

/**
 * getAdCode always gives an empty string here, where the SDK gives the point's area code.
 */
public class PoiItem {
    private final String title;
    private final String snippet;
    private final String cityName;
    private final String direction;
    private final LatLonPoint point;

    public PoiItem(String title, String snippet, String cityName, String direction, LatLonPoint point) {
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.direction = direction;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDirection() {
        return direction;
    }

    public String getAdCode() {
        return "";
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
