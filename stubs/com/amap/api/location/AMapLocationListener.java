// Stand-in for the AMap location SDK v1 (com.amap.api.location): the listener of a fix.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
