/*
 * Runs AMap network positioning through LocationManagerProxy and reports to one stored listener.
 * start creates the proxy and registers the inner listener only when no proxy exists; later calls
 * just swap the listener. The inner listener treats error code 0 as success and forwards the fix.
 * It then calls destroy, which unregisters and releases the proxy so the next start creates a new
 * request. Failures are forwarded without tearing anything down.
 */
package com.renvivia.base.vendor.lbs.gao;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.location.core.AMapLocException;
import com.renvivia.base.utils.Logger;

/**
 * 高德地图定位
 */
public class GDLocationManager {
    private GDLocationManager() {
        aMapLocationListener = new MyAMapLocationListener();
    }

    private static GDLocationManager instance = new GDLocationManager();

    public static GDLocationManager getInstance() {
        return instance;
    }

    private GDLocationManagerListener listener;
    private LocationManagerProxy aMapManager;
    private MyAMapLocationListener aMapLocationListener;

    /**
     * 开始定位
     */
    public void start(Context context, GDLocationManagerListener listener) {
        this.listener = listener;
        // While a request is active, start does not register again, so the provider keeps
        // delivering to the listener set above.
        if (aMapManager == null) {
            aMapManager = LocationManagerProxy.getInstance(context);
            // 单次精确定位
            aMapManager.requestLocationData(LocationProviderProxy.AMapNetwork, 60 * 1000, 15, aMapLocationListener);
        }
    }

    private class MyAMapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // 定位成功回调信息，设置相关消息
                if (aMapLocation.getAMapException().getErrorCode() == 0) {
                    // Teardown happens only on success with a listener present; with no listener
                    // the request stays registered.
                    if (listener != null) {
                        listener.onReceiveLocation(aMapLocation);
                        Logger.i("高德地理位置信息：" + aMapLocation.toString());

                        // 一定要记住，定位成功后，需要销毁
                        destroy();
                    }
                } else {
                    if (listener != null) {
                        listener.onLocationFail(aMapLocation.getAMapException());
                    }
                }
            }
        }
    }


    /**
     * 停掉定位软件，销毁回调对象
     *
     * @return void
     */
    public void destroy() {
        if (instance.aMapManager != null) {
            instance.aMapManager.removeUpdates(instance.aMapLocationListener);
            instance.aMapManager.destroy();
        }

        instance.aMapManager = null;
    }


    public interface GDLocationManagerListener {
        /**
         * 成功获取定位后，回调方法
         */
        void onReceiveLocation(AMapLocation mapLocation);

        /**
         * 定位失败后的回调方法
         */
        void onLocationFail(AMapLocException amape);
    }
}
