/*
 * Lets the user pick a location from nearby POIs on an AMap map and returns it as the activity
 * result. On each location fix it passes the fix to SearchKeyWordManager along with a listener
 * that fills the list. It then either moves the camera to a position passed in the intent or
 * searches around the fix. Each finished camera move re-centres the search on the map and starts
 * again from page 0, and load-more fetches further pages. Saving reverse-geocodes the selected
 * entry to fill its province and district, then returns it under "gpsInfo".
 */
package com.renvivia.view.vendor.lbs;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.renvivia.base.customtypes.MapType;
import com.renvivia.base.vendor.lbs.AppLocationManager;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.base.vendor.lbs.gao.GDGeoManager;
import com.renvivia.view.R;
import com.renvivia.view.app.BaseIntentResult;
import com.renvivia.view.ui.uiframe.BaseGDMapActivity;
import com.renvivia.view.widget.listview.RefreshLoadListView.PullListView;

import java.util.ArrayList;

public class SelectLocationActivity extends BaseGDMapActivity implements
		View.OnClickListener {
	private GpsInfo gpsInfo;
	/**
	 * True when the intent carried a position; the first loaded page then skips setMineAdds once,
	 * and the flag is cleared.
	 */
	private boolean isSelectGps;
	private PullListView listView;
	private ArrayList<GpsInfo> list = new ArrayList<GpsInfo>();
	private RoundPOISearchAdapter roundAdapter;
	/**
	 * Entry returned on save; it is set to the first item of each new first page and to any tapped
	 * item.
	 */
	private GpsInfo selectedGpsInfo = null;
	/**
	 * An item tap clears this, so the camera move the tap causes does not start a new search and
	 * replace the list; the next finished camera change sets it back to true.
	 */
	private boolean isReSearch = true;

	/**
	 * Shared singleton, so its source position and listener are the ones set in onReceiveLocation.
	 */
	SearchKeyWordManager keyWordManager = SearchKeyWordManager.getInstance();
	/**
	 * Page of the current search: 0 for a new search, raised by one on each load-more.
	 */
	private int page = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_location);
		initUI();
		initData();

		initCommonUI(savedInstanceState);

		AMap aMap = getAMap();

		aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChangeFinish(CameraPosition position) {

				try {
					if (isReSearch && position != null) {
						page = 0;
						if(null!=keyWordManager){
							// The source object is the location fix passed to init, so it is moved
							// in place to the map centre.
							keyWordManager.getSrcGpsInfo().setLatitude(
									position.target.latitude);
							keyWordManager.getSrcGpsInfo().setLongitude(
									position.target.longitude);
							
							// searchKeyWord also blanks the city, so results come from the bound
							// around the new centre.
							keyWordManager.searchKeyWord("");
						}
					}
					isReSearch = true;
				} catch (Exception e) {
				}

			}

			@Override
			public void onCameraChange(CameraPosition position) {
			}
		});

		AppLocationManager.getInstance().start(getActivity(),
				new AppLocationManager.AppLocationManagerListener() {

					@Override
					public void onReceiveLocation(Location location,
							GpsInfo info, MapType mapType) {
						showMyLoaction(location);

						// Runs on every location update, so the manager's source and listener are
						// replaced each time.
						keyWordManager.init(info,
								new SearchKeyWordManager.SearchKeyWordManagerListener() {

									@Override
									public void onKeyWordSearched(
											ArrayList<GpsInfo> Lists) {

										// A page below 1 means a new search, so old results are
										// dropped before this batch is added; when load-more has
										// set page to 2, the batch is appended instead.
										if (page < 1) {
											if (list != null) {
												list.clear();
											}
										}

										listView.setLoading(false);

										// On an empty batch, loading stops and the list is
										// redrawn as it now stands.
										if (Lists == null || Lists.isEmpty()) {
											roundAdapter.notifyDataSetChanged();
											showToast("没有更多数据");
											return;
										}

										list.addAll(Lists);

										if (page < 1 && !list.isEmpty()) {

											// After a first page the first item becomes the
											// selection; later pages keep the user's choice.
											roundAdapter.updateCheckedItem(0);

											selectedGpsInfo = list.get(0);

											if (!isSelectGps) {
												setMineAdds(selectedGpsInfo);
											}else{
												isSelectGps=false;
											}
										}
										roundAdapter.notifyDataSetChanged();
									}
								});

						// When the intent carried a position, the camera moves there and the
						// finished camera change runs the first search; otherwise the fix becomes
						// gpsInfo and is searched directly.
						if (gpsInfo != null) {
							move(gpsInfo.getLatitude(), gpsInfo.getLongitude());
						} else {
							gpsInfo = info;
							keyWordManager.searchKeyWord("");
						}
					}

					@Override
					public void onLocationFail(MapType mapType) {

					}
				});

	}

	@Override
	protected void initUI() {
		super.initUI();

		nextListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectedGpsInfo != null) {
					GDGeoManager.getInstance()
							.reverseGeocode(
									new LatLonPoint(selectedGpsInfo
											.getLatitude(), selectedGpsInfo
											.getLongitude()),
									new GDGeoManager.GDGeoManagerListener() {
										@Override
										public void onRegeocodeSearched(
												RegeocodeResult result,
												int rCode) {
											// The result is returned only when reverse geocoding
											// succeeds with a formatted address; otherwise the
											// screen stays open.
											if (rCode == 0 && result != null) {
												if (result.getRegeocodeAddress() != null
														&& result
																.getRegeocodeAddress()
																.getFormatAddress() != null) {
													selectedGpsInfo
															.setProvince(result
																	.getRegeocodeAddress()
																	.getProvince());
													selectedGpsInfo.setDistrict(result.getRegeocodeAddress().getDistrict());
													Intent data = new Intent();
													data.putExtra("gpsInfo",
															selectedGpsInfo);
													setResult(RESULT_OK, data);
													finish();
												}
											}

										}

										@Override
										public void onGeocodeStart() {

										}
									});
				}
			}
		};
		initActionBar();
		setNextTitle("保存");

		listView = (PullListView) findViewById(R.id.listview);
		listView.setRefreshEnabled(false);

		listView.setIXListViewListener(new PullListView.IXListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// Reuses the manager's current centre and blank city; after page 0 the first
				// load-more asks for page 1.
				page++;
				keyWordManager.searchKeyWork("", page);
			}
		});
		findViewById(R.id.ll_search).setOnClickListener(this);
	}

	@Override
	protected CharSequence getTitleText() {
		return "选择位置";
	}

	@Override
	protected void initData() {
		super.initData();

		// Optional starting position from the caller, also forwarded to the keyword search screen.
		gpsInfo = (GpsInfo) getIntent().getSerializableExtra("gpsInfo");

		isSelectGps = gpsInfo != null;

		roundAdapter = new RoundPOISearchAdapter(this, list);
		listView.setAdapter(roundAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				roundAdapter.updateCheckedItem(position);
				GpsInfo gpsInfo = (GpsInfo) adapterView.getAdapter().getItem(
						position);

				selectedGpsInfo = gpsInfo;

				setMineAdds(selectedGpsInfo);
				move(gpsInfo.getLatitude(), gpsInfo.getLongitude());

				isReSearch = false;
			}
		});
	}

	private void setMineAdds(GpsInfo gpsInfo) {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_search) {
			Intent intent = new Intent(getActivity(),
					KeywordSearchLocationActivity.class);
			intent.putExtra("gpsInfo", gpsInfo);
			startActivityForResult(intent, BaseIntentResult.RS_GPSINFO);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any OK result, whatever the request code, is passed straight back to this activity's
		// caller.
		if (resultCode == RESULT_OK) {

			setResult(RESULT_OK, data);

			finish();
		}
	}

	private void move(double lat, double lon) {
		// Keeps the current zoom so only the map centre changes.
		float zoom = getAMap().getCameraPosition().zoom;
		getAMap().animateCamera(
				CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom));
	}
}
