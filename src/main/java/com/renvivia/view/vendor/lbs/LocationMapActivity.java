/*
 * Shows a destination received as the "gpsInfo" extra on a map and offers navigation to it from
 * the action bar. Once the map has loaded, the destination is passed to setMyLatLng. activate
 * ignores its first call, then starts location requests, and onLocationChanged forwards successful
 * fixes to the map's listener. The navigate button opens AutoNavi with a navi URI if that app is
 * installed; otherwise, if Baidu Map is installed, it fetches the current position, converts start
 * and end with bd_encrypt and opens a driving route; otherwise it shows a toast.
 */
package com.renvivia.view.vendor.lbs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.LatLng;
import com.renvivia.base.customtypes.MapType;
import com.renvivia.base.utils.Logger;
import com.renvivia.base.vendor.lbs.AppLocationManager;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.base.widget.LoadShowManager;
import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.BaseGDMapActivity;

import java.net.URISyntaxException;
import java.util.List;

public class LocationMapActivity extends BaseGDMapActivity implements AMapLocationListener{
	/**
	 * Makes activate skip its first call; every later call sets up location updates.
	 */
	boolean firstHide= true;
	
	String title = "地图导航";
	GpsInfo gInfo = null;
	LatLng endLatLng = null;
	 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_map);
        initUI();
        initCommonUI(savedInstanceState);
        initData();
    }
	 
	 @Override
	protected void initUI() {
		super.initUI();
		nextListener = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Go2GDapp();
			}};
			initActionBar();
			setNextTitle("导航");		
	}
	 
    @Override
    protected void initData() {
        super.initData();
    	gInfo = (GpsInfo) getIntent().getSerializableExtra("gpsInfo");
        if(gInfo != null){
        	endLatLng = new LatLng(gInfo.getLatitude(), gInfo.getLongitude());
        	 // Without a title in the extra, the default "地图导航" is kept.
        	 if(!TextUtils.isEmpty(gInfo.getTitle())){
        		 title = gInfo.getTitle();
        	 }
        	 final LatLng ll = new LatLng(gInfo.getLatitude(), gInfo.getLongitude());
        	 // setMyLatLng is deferred until the map has loaded.
        	 getAMap().setOnMapLoadedListener(new AMap.OnMapLoadedListener(){

				@Override
				public void onMapLoaded() {
					setMyLatLng(ll);
				}});
        }
    	setTitle(title);
    }


	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		if(firstHide){
			firstHide = false;
		}else{
			mListener = listener;
			// The manager is created only once, so repeated activate calls do not register this
			// listener again.
			if (mAMapLocationManager == null) {
				mAMapLocationManager = LocationManagerProxy.getInstance(this);
				mAMapLocationManager.requestLocationData(
						"lbs", -1L, 10.0F, this);
			}
		}
	}
	
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (mListener != null && aMapLocation != null) {
			if (aMapLocation != null
					&& aMapLocation.getAMapException().getErrorCode() == 0) {
				mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
			} else {
				Logger.e("locationmAPactiviy==Location ERR:" + aMapLocation.getAMapException().getErrorCode());
			}

		}
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}
	
	private void Go2GDapp() {
		// AutoNavi is checked before Baidu Map, so with both installed AutoNavi is used and no
		// location lookup happens.
		if (isAvilible(getActivity(), "com.autonavi.minimap")) {
		    Intent intent = new Intent(
		        Intent.ACTION_VIEW,
		        android.net.Uri
		            .parse("androidamap://navi?sourceApplication=示例应用&lat="+endLatLng.latitude+"&lon="+endLatLng.longitude+"&dev=1&style=2"));
		    intent.setPackage("com.autonavi.minimap");
		    startActivity(intent);
		} else if (isAvilible(getActivity(), "com.baidu.BaiduMap")) {
			// The loading dialog is hidden in both callbacks below, whatever the outcome.
			LoadShowManager.showLoginDialog(getActivity());
			AppLocationManager.getInstance().start(this, new AppLocationManager.AppLocationManagerListener(){

				@Override
				public void onReceiveLocation(Location midLocation,
						GpsInfo gpsInfo, MapType mapType) {
					if(gpsInfo!=null){
						try {
							// Baidu's route URI takes coordinates in its own system, so both the
							// destination and the current position are converted first.
							LatLng bd_end_latlng = bd_encrypt(endLatLng);//目的地
							LatLng start_latlng = new LatLng(gpsInfo.getLatitude(), gpsInfo.getLongitude());
							LatLng bd_start_latlng = bd_encrypt(start_latlng);//起点
							
							// Intent.getIntent parses an intent: URI; if parsing fails the
							// exception is only printed and nothing opens.
							Intent bdintent = Intent.getIntent("intent://map/direction?origin=latlng:"+bd_start_latlng.latitude+","+
							bd_start_latlng.longitude+"|name:当前位置&destination="+bd_end_latlng.latitude +"," +
									bd_end_latlng.longitude+"&mode=driving&src=示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
									startActivity(bdintent);
									
						} catch (URISyntaxException e) {
							e.printStackTrace();
						}     
					}else{
						// A callback without a position still reaches the dialog dismissal below.
						showToast("获取位置失败");
					}
					LoadShowManager.hideLoginDialog();
				}

				@Override
				public void onLocationFail(MapType mapType) {
					LoadShowManager.hideLoginDialog();
					showToast("获取导航失败");
				}});
		    
		} else {
		    showToast("未安装高德地图APP");
		}  
	}
	/**
	 * Scans every installed package and compares names case-insensitively; returns false if none
	 * match.
	 */
	private boolean isAvilible(Context context, String packageName){
		 final PackageManager packageManager = context.getPackageManager();//获取packagemanager
		 List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
		 for(int i = 0; i < pinfo.size(); i++){
		 String pn = pinfo.get(i).packageName;
		 if(pn.equalsIgnoreCase(packageName)){
			 return true;
		 }
		 
		}
		return false;
	}

	/**
	 * Equals π·3000/180, about 52.36; it scales the coordinates inside the sin and cos terms of
	 * bd_encrypt.
	 */
	double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

	/*
	* 百度坐标加密
	*/
	private LatLng bd_encrypt(LatLng gg_latlng){
	// Example: lon 116.4, lat 39.9 gives z ≈ 123.05 and theta ≈ atan2(39.9, 116.4); the added
	// terms move z by at most 0.00002 and the point by at most about 0.0004 degrees, so the result
	// is near lon 116.4065, lat 39.906.
	double x = gg_latlng.longitude, y = gg_latlng.latitude;
	double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
	double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
	double bd_lon = z * Math.cos(theta) + 0.0065;
	double bd_lat = z * Math.sin(theta) + 0.006;
	LatLng bd_latlng = new LatLng(bd_lat, bd_lon);
	return bd_latlng;
	}
}
