/*
 * Runs AMap POI searches for one caller at a time and turns each result page into a list of
 * GpsInfo entries. A caller calls init with a source position and a listener, then starts a
 * search. Each search detaches the previous PoiSearch, clears the shared list and runs
 * asynchronously. searchListener then filters the returned page into that list and hands it to the
 * listener. destroy drops the shared instance and its references.
 */
package com.renvivia.view.vendor.lbs;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.renvivia.base.Frame;
import com.renvivia.base.utils.Logger;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.app.BaseAppGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键字管理对象
 */
public class SearchKeyWordManager {

	/**
	 * Shared instance, created lazily by getInstance and set back to null by destroy.
	 */
	private static SearchKeyWordManager instance = null;

	private static final int PAGE_SIZE = 20;
	private PoiSearch poiKeywordSearch;
	private PoiSearch.Query keywordQuery;

	/**
	 * Reused for every search: it is cleared when a search starts or fails and is handed by
	 * reference to the listener, so a caller that keeps results must copy them.
	 */
	private ArrayList<GpsInfo> list = new ArrayList<GpsInfo>();
	/**
	 * The object passed to init is stored, not copied, so changes the caller or searchKeyWord
	 * makes to it affect later searches.
	 */
	private GpsInfo sourceGPSInfo;// 源位坐标
	private SearchKeyWordManagerListener listener = null;

	public static SearchKeyWordManager getInstance() {
		if(null==instance)
			instance = new SearchKeyWordManager();
		return instance;
	}

	private SearchKeyWordManager() {

	}

	/**
	 * 初始化方法
	 * 
	 * @param srcGpsInfo
	 * @param listener
	 */
	public void init(GpsInfo srcGpsInfo, SearchKeyWordManagerListener listener) {
		this.sourceGPSInfo = srcGpsInfo;
		this.listener = listener;
	}
	
	/**
	 * After this, the next getInstance builds a fresh manager with no source position and no
	 * listener.
	 */
	public static void destroy(){
		if(null!=instance){
			instance.cancel();
			instance.poiKeywordSearch=null;
			instance.keywordQuery=null;
			instance.listener=null;
		}
		instance = null;
	}

	/**
	 * 获取保存的坐标
	 * 
	 * @return
	 */
	public GpsInfo getSrcGpsInfo() {
		return sourceGPSInfo;
	}

	/**
	 * 获取前端传递过来的Gps对象
	 * 
	 * @param gpsInfo
	 * @return
	 */
	public GpsInfo getFullGPSInfo(GpsInfo gpsInfo) {
		return gpsInfo == null ? null : gpsInfo;
	}
	
	

	/**
	 * 周边搜索
	 * 
	 * @param keyWord
	 *            搜索关键字
	 * @param page
	 *            搜索当前页
	 */
	public void searchKeyWork(String keyWord, int page) {
		// Stops the previous PoiSearch from reporting to searchListener, so only this query fills
		// the list.
		cancel();

		String city = "";
		if (sourceGPSInfo != null)
			city = sourceGPSInfo.getCity();

		// page：当前页码，poi搜索是分页的
		keywordQuery = new PoiSearch.Query(
						keyWord,
						BaseAppGlobal.GAODE_MAP_POI_TYPE,
						city);

		keywordQuery.setPageSize(PAGE_SIZE);
		keywordQuery.setPageNum(page);
		keywordQuery.setLimitDiscount(false);// 卡券信息筛选位，设为true表示该条件被激活
		keywordQuery.setLimitGroupbuy(false);// 团购信息筛选，设为true表示该条件被激活

		poiKeywordSearch = new PoiSearch(Frame.getInstance().getAppContext(),
				keywordQuery);
		poiKeywordSearch.setOnPoiSearchListener(searchListener);

		// If sourceGPSInfo is null, the exception is swallowed and the search runs with no bound;
		// otherwise it is limited to a radius of 50 * 1000 = 50,000 around the source point.
		try {
			poiKeywordSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(
					sourceGPSInfo.getLatitude(), sourceGPSInfo.getLongitude()),
					50 * 1000));
		} catch (Exception e) {
		}

		// Cleared just before the asynchronous call, so the listener receives only this page's
		// items.
		list.clear();
		poiKeywordSearch.searchPOIAsyn();
	}
	

	/**
	 * 全国搜索POI
	 * @param keyWord
	 */
	
	public void searchPoi(String keyWord){
		cancel();

		
		String city = "";

		// Unlike searchKeyWork, no type filter, city or bound is set, so the keyword is matched
		// with no location limit and only page 0 is fetched.
		keywordQuery = new PoiSearch.Query(
						keyWord,
						"",
						city);

		keywordQuery.setPageSize(PAGE_SIZE);
		keywordQuery.setPageNum(0);
		keywordQuery.setLimitDiscount(false);// 卡券信息筛选位，设为true表示该条件被激活
		keywordQuery.setLimitGroupbuy(false);// 团购信息筛选，设为true表示该条件被激活

		poiKeywordSearch = new PoiSearch(Frame.getInstance().getAppContext(),
				keywordQuery);
		poiKeywordSearch.setOnPoiSearchListener(searchListener);

		list.clear();
		poiKeywordSearch.searchPOIAsyn();
	}
	
	
	/**
	 * 关键字搜索
	 * @param keyWord
	 */
	public void searchKeyWord(String keyWord){
		
		// Blanks the city on the shared source object, so this search and later searchKeyWork
		// calls rely on the bound instead of a city; init must have set sourceGPSInfo first.
		sourceGPSInfo.setCity("");
		
		searchKeyWork(keyWord, 0);
		
	}

	private void cancel() {
		if (poiKeywordSearch != null) {
			poiKeywordSearch.setOnPoiSearchListener(null);
		}
	}

	PoiSearch.OnPoiSearchListener searchListener = new PoiSearch.OnPoiSearchListener() {
		@Override
		public void onPoiSearched(PoiResult result, int code) {
			// Code 0 counts as success; any other code, or a missing result or query, reports an
			// empty list.
			if (code == 0 && result != null && result.getQuery() != null) {// 搜索成功
				List<PoiItem> poiItems = result.getPois();// 取得当前页的poiitem数据

				if (poiItems != null) {
					for (PoiItem poiItem : poiItems) {
						// Items without a title or snippet are dropped, and so is any point at
						// exactly (0.0, 0.0).
						if (TextUtils.isEmpty(poiItem.getTitle())
								|| TextUtils.isEmpty(poiItem.getSnippet())) {
							continue;
						}
						boolean isAdd = true;
						LatLonPoint llPint = poiItem.getLatLonPoint();
						if (llPint.getLatitude() == 0
								&& llPint.getLongitude() == 0) {
							isAdd = false;
						}
						if (isAdd) {
							GpsInfo gpsInfo = new GpsInfo();
							gpsInfo.setCity(poiItem.getCityName());
							gpsInfo.setTitle(poiItem.getTitle());
							gpsInfo.setDescription(poiItem.getSnippet());
							gpsInfo.setDistrict(poiItem.getDirection());

							LatLonPoint point = poiItem.getLatLonPoint();
							gpsInfo.setLatitude(point.getLatitude());
							gpsInfo.setLongitude(point.getLongitude());

							Logger.i("Adcode:" + poiItem.getAdCode());

							list.add(gpsInfo);
						}
					}
				}
				// Reported even when every item was filtered out, so a successful search can still
				// deliver an empty batch.
				listener.onKeyWordSearched(list);
			} else {
				list.clear();
				listener.onKeyWordSearched(list);
			}
		}

		@Override
		public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
		}
	};

	public interface SearchKeyWordManagerListener {
		void onKeyWordSearched(ArrayList<GpsInfo> Lists);
	}
}
