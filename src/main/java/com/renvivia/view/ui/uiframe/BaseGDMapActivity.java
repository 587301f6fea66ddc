/*
 * Base for screens that show an AMap 2D map with R.id.map. initCommonUI, called by a subclass
 * after setContentView, takes the MapView, hands on the saved state and makes this activity the
 * map's location source; the lifecycle overrides then pass each lifecycle step on to the MapView.
 * The map gives its listener through activate and takes it back through deactivate; showMyLoaction
 * pushes a location to that listener, and setMyLatLng adds a marker.
 */
package com.renvivia.view.ui.uiframe;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.renvivia.view.R;

/**
 * A screen with the AMap map (R.id.map) that shows the user's place as the blue dot. Subclasses
 * call initCommonUI after setContentView.
 */
public abstract class BaseGDMapActivity extends BaseActivity implements LocationSource {
	/**
	 * Zoom level used for every camera move made here.
	 */
	private static final float ZOOM = 16;

	protected LocationSource.OnLocationChangedListener mListener;
	/**
	 * Never set in this class; deactivate destroys it when a subclass has set one.
	 */
	protected LocationManagerProxy mAMapLocationManager;
	private MapView mapView;
	private AMap aMap;

	/**
	 * Must run before onResume, which calls mapView and would fail while it is null.
	 */
	protected void initCommonUI(Bundle savedInstanceState) {
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.setLocationSource(this);
		// Enabling my-location after setLocationSource lets the map call activate and hand over
		// mListener.
		aMap.setMyLocationEnabled(true);
	}

	public AMap getAMap() {
		return aMap;
	}

	/**
	 * Marks the place and moves the map to it.
	 */
	public void setMyLatLng(LatLng latLng) {
		// Each call adds another marker; earlier markers stay on the map.
		aMap.addMarker(new MarkerOptions().position(latLng));
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
	}

	/**
	 * Shows the blue dot at the location and moves the map to it.
	 */
	public void showMyLoaction(Location location) {
		// After onPause the listener is null, so the blue dot is not moved while the camera still
		// is.
		if (mListener != null) {
			mListener.onLocationChanged(location);
		}
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(location.getLatitude(), location.getLongitude()), ZOOM));
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		mListener = listener;
	}

	@Override
	public void deactivate() {
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.destroy();
		}
		mAMapLocationManager = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Drops the listener and destroys any location manager each time the screen goes to the
		// background.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
