/*
 * Gives callers one location entry point that hides which map SDK does the work. start records the
 * caller's listener and, for the eGaoDeMap type, starts the shared GDLocationManager with an
 * internal adapter listener. The adapter converts each AMap fix into a GpsInfo and forwards it
 * with the raw fix and the map type, or forwards a failure with the map type. stop tears down the
 * same provider that defaultMapType selects.
 */
package com.renvivia.base.vendor.lbs;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.core.AMapLocException;
import com.renvivia.base.customtypes.MapType;
import com.renvivia.base.vendor.lbs.gao.GDLocationManager;

/**
 * 期待对外的操作 1、调用方传递需要用到什么样的LBS，在初始化的时候，切记只需要一种(没有必要搞高德、百度、腾讯都获取一遍) 2、调用方传递获取LBS中需要的监听LBS结果的方式
 */

public class AppLocationManager {
    private AppLocationManager() {
    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static AppLocationManager instance = new AppLocationManager();

    public static AppLocationManager getInstance() {
        return instance;
    }

    /**
     * Selects the provider for both start and stop; any value other than eGaoDeMap makes both
     * calls do nothing.
     */
    private MapType defaultMapType = MapType.eGaoDeMap; // TODO 默认使用高德地图
    private AppLocationManagerListener listener = null;

    public void start(Context context, AppLocationManagerListener listener) {
        // Stored before the provider starts so the adapter below can reach it; each later start
        // replaces it.
        this.listener = listener;
        switch (defaultMapType) {
            case eGaoDeMap:
                GDLocationManager.getInstance().start(context, gdLocationManagerListener);
                break;
            default:
                break;
        }

    }

    public void stop() {
        switch (defaultMapType) {
            case eGaoDeMap:
                GDLocationManager.getInstance().destroy();
                break;
            default:
                break;
        }
    }

    /**
     * 所有地图获取相应的经纬度，统一成一个格式的pojo对象返回
     */
    private GDLocationManager.GDLocationManagerListener gdLocationManagerListener = new GDLocationManager.GDLocationManagerListener() {

        @Override
        public void onReceiveLocation(final AMapLocation mapLocation) {
            // Without a caller listener the fix is dropped and no GpsInfo is built.
            if (listener != null) {
                GpsInfo gpsInfo = new GpsInfo(
                        0l,// TODO 这点有待梳理
                        mapLocation.getProvince(),
                        mapLocation.getCity(),
                        mapLocation.getDistrict(),
                        mapLocation.getAddress(),
                        mapLocation.getAdCode(),
                        "fix me",
                        "fix me",
                        mapLocation.getLatitude(),
                        mapLocation.getLongitude());

                // The AMapLocation itself is passed as the raw Location, so callers receive the
                // full AMap object alongside the unified GpsInfo.
                listener.onReceiveLocation(mapLocation, gpsInfo, defaultMapType);
                System.out.println("gaode info=" + gpsInfo.toString());
            }
        }

        @Override
        public void onLocationFail(final AMapLocException amape) {
            if (listener != null) {
                listener.onLocationFail(defaultMapType);
            }
        }
    };


    public interface AppLocationManagerListener {
        /**
         * 成功获取定位后，回调方法
         */
        void onReceiveLocation(final Location rawLocation, final GpsInfo pojoLocation, final MapType mapType);

        /**
         * 定位失败后的回调方法
         */
        void onLocationFail(final MapType mapType);
    }
}
