// Stand-in for the AMap search SDK (com.amap.api.services), a map service that cannot be had
// here. A reverse geocoding answers, on the main thread, with the area the device stand-in is
// set to (system properties location.province, location.city, location.district).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    RegeocodeAddress address = new RegeocodeAddress(
                            System.getProperty("location.province", "浙江省"),
                            System.getProperty("location.city", "杭州市"),
                            System.getProperty("location.district", "西湖区"));
                    listener.onRegeocodeSearched(new RegeocodeResult(address), 0);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
