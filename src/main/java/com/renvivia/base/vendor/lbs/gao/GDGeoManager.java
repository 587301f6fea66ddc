/*
 * Wraps AMap's GeocodeSearch to turn a coordinate into an address asynchronously. The constructor
 * builds one search object on the application context from Frame. It routes every reverse-geocode
 * result to whichever listener the latest reverseGeocode call stored. reverseGeocode fires
 * onGeocodeStart and then submits the query. destroy clears the singleton so getInstance builds a
 * fresh search object next time.
 */
package com.renvivia.base.vendor.lbs.gao;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.renvivia.base.Frame;

/**
 * 高德逆向地理转换
 */
public class GDGeoManager {
    private GDGeoManager() {
        // 接口数据返回时的监听
        geocoderSearch = new GeocodeSearch(Frame.getInstance().getAppContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (listener != null) {
                    listener.onRegeocodeSearched(regeocodeResult, rCode);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // 地理编码不需要实现这个方法
            }
        });
    }

    private static GDGeoManager instance = new GDGeoManager();

    public static GDGeoManager getInstance() {
        // This is null only after destroy; the instance rebuilt here gets a new GeocodeSearch and
        // no listener.
        if (instance == null) {
            instance = new GDGeoManager();
        }
        return instance;
    }

    private GDGeoManagerListener listener = null;
    private GeocodeSearch geocoderSearch;

    /**
     * 销毁
     */
    public void destroy() {
        // After this, getInstance builds a new instance.
        if (instance != null) {
            instance.listener = null;
            instance.geocoderSearch = null;
        }

        instance = null;
    }

    /**
     * 逆向地理转换
     *
     * @param pointLocation：坐标
     * @return void
     */
    public void reverseGeocode(LatLonPoint pointLocation, GDGeoManagerListener listener) {
        // A null point is ignored entirely: the stored listener is not replaced and no start
        // callback fires.
        if (pointLocation != null) {
            // Each call replaces the listener, so a result for an earlier query that arrives
            // afterwards goes to the newer listener.
            this.listener = listener;
            if (listener != null) {
                listener.onGeocodeStart();
            }

            RegeocodeQuery query = new RegeocodeQuery(pointLocation, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }


    public interface GDGeoManagerListener {
        void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode);

        void onGeocodeStart();
    }
}
