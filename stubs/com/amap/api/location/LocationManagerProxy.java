// Stand-in for the AMap location SDK v1 (com.amap.api.location), a device service that cannot be
// had here. It delivers one fix on the main thread, read from the system properties
// location.lat, location.lon, location.province, location.city and location.district; the
// default is West Lake district of Hangzhou, the area of the backend replacement's seed data.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(currentLocation(provider));
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
    }

    static AMapLocation currentLocation(String provider) {
        AMapLocation location = new AMapLocation(provider);
        location.setLatitude(Double.parseDouble(System.getProperty("location.lat", "30.2590")));
        location.setLongitude(Double.parseDouble(System.getProperty("location.lon", "120.1300")));
        location.setProvince(System.getProperty("location.province", "浙江省"));
        location.setCity(System.getProperty("location.city", "杭州市"));
        location.setDistrict(System.getProperty("location.district", "西湖区"));
        location.setAddress(location.getProvince() + location.getCity() + location.getDistrict());
        location.setAdCode("330106");
        return location;
    }
}
