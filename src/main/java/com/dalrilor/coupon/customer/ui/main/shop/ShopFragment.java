/*
 * Shows a paged list of shops that the user narrows by zone, by a two-level category and by sort
 * order, fetching each page from the server with the current filter fields and the device
 * position. onCreateView builds the views, starts location and then wires the adapter and filter
 * bar. Each location callback stores the coordinates and reloads from the first page. loadData
 * sends zoneid, pcatId, catid, lat, lon, orderBy, distance and kw, then appends the decoded
 * records to datas, which the adapter displays. Each filter listener updates its field, retitles
 * its tab through onRefresh and reloads.
 */
package com.dalrilor.coupon.customer.ui.main.shop;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.renvivia.base.customtypes.MapType;
import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.model.hongbao.ShopModel;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerHongBaoLogicImp;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.region.RegionModel;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.dialog.classify.TopClassify;
import com.renvivia.view.dialog.special.TwoLevelsLinkageView;
import com.renvivia.view.ui.uiframe.BaseListFragment;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.controls.expandtabview.ExpandTabView;
import com.dalrilor.coupon.customer.controls.expandtabview.ViewOne;
import com.dalrilor.coupon.customer.ui.adapter.ShopListAdapter;
import com.dalrilor.coupon.customer.ui.hongbaoshop.shopdetails.ShopDetailsActivity;
import com.dalrilor.coupon.customer.uiframe.tools.SortConditionManager;
import com.dalrilor.coupon.customer.uiframe.tools.UiTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

public class ShopFragment extends BaseListFragment {
	private ShopListAdapter adapter;
	private ArrayList<ShopModel> datas;
	private ArrayList<View> mViewArray = new ArrayList<View>();
													
	private ExpandTabView expandTabView;
	private LinearLayout topbarlay;

	private ViewOne viewOne_zone;
	private ViewOne viewOne_orderBy;
	private TwoLevelsLinkageView twoLevel_cat;

	/**
	 * The zone and category ids stay 0 and are sent as such until the user picks an entry in the
	 * filter bar.
	 */
	private int pcatId = 0;
	private int catid = 0;
	private int zoneid = 0;
	/**
	 * Default sort key sent before the user picks an order; a pick replaces it with an entry of
	 * SortConditionManager's order values.
	 */
	private String orderBy = "disnear";
	/**
	 * Sent with every request and not reassigned in this class; the listeners' parameter named
	 * distance is a different variable.
	 */
	private int distance = 3000;
	/**
	 * Both stay 0 until a location callback brings a non-null GpsInfo.
	 */
	private double lat = 0, lon = 0;
	private String kw = "";
	String p = "";
	String city = "";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// initUI must run before initData, because initData's initTabview configures the ViewOne
		// and TwoLevelsLinkageView instances that initUI creates.
		View view = inflater.inflate(R.layout.shop_fragment, container, false);
		this.initUI(view);
		startLocation();
		this.initData(view);
		return view;
	}

	@Override
	public void onLoationed(Location location, GpsInfo gInfo, MapType mPtype) {
		// The reload below runs even when gInfo is null, so the request then goes out with the
		// previous coordinates, or 0,0 before the first fix.
		super.onLoationed(location, gInfo, mPtype);
		if (gInfo != null) {
			lat = gInfo.getLatitude();
			lon = gInfo.getLongitude();
			GlobalInfo.getInstance().setGpsInfo(gInfo);
		}
		loadData(true);
	}
	/*
	 * 初始化界面
	 */
	@Override
	protected void initUI(View view) {

		super.initUI(view);
		this.findListView(view);
		topbarlay = (LinearLayout) view.findViewById(R.id.topbarlay);
		expandTabView = (ExpandTabView) view.findViewById(R.id.expandtab_view);
		viewOne_zone = new ViewOne(getActivity());
		viewOne_orderBy = new ViewOne(getActivity());
		twoLevel_cat = new TwoLevelsLinkageView(getActivity());
	}

	@Override
	protected void initData(View view) {
		super.initData(view);
		datas = new ArrayList<ShopModel>();
		adapter = new ShopListAdapter(getActivity(), datas);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ShopModel sm = (ShopModel) parent.getAdapter().getItem(position);
				// Opens the detail screen only when UiTools.isLoad agrees for this activity,
				// passing the shop id and discount under the keys "shopId" and "discount".
				if(sm != null && UiTools.isLoad(getActivity())){
					Bundle bundle = new Bundle();
					bundle.putInt("shopId", sm.getId());
					bundle.putInt("discount", sm.getDiscount());
					RedirectActivity(getActivity(), ShopDetailsActivity.class, bundle);
				}
			}
		});
		initTabview();//初始化filterbar
	} 

	private void getData(boolean isRefresh) {
		loadData(isRefresh);
	}

	@Override
	protected void loadData(final boolean isRefresh) {
		super.loadData(isRefresh);
		// When loadReady returns no PageInfo, no request is made; otherwise tmp carries the page
		// to fetch and is handed back to onLoadFinish.
		final PageInfo tmp = this.loadReady(isRefresh);
		if (tmp != null) {
			CustomerHongBaoLogicImp logic = new CustomerHongBaoLogicImp(getActivity());
			logic.ShopListHBclient(
					tmp, 
					zoneid,
					pcatId,
					catid, 
					lat, 
					lon, 
					orderBy, 
					distance, 
					kw, 
					new NetCallBack(){
						@Override
						public void onFinish(NetResponseData response) {
							// A null map from onLoadFinish means nothing to add, and the adapter
							// is not notified.
							Map<String, Object> map = onLoadFinish(isRefresh, tmp,datas,response);
							if (map != null) {
								List<Map<String, Object>> recordsMap = (List<Map<String, Object>>) map.get("records");
								List<ShopModel> list = null;
								try {
									// If conversion throws, list stays null and nothing is
									// appended, but the adapter is still notified below.
									list = JsonManager.getTData(recordsMap, ShopModel.class);
								} catch (JsonGenerationException e) {
									e.printStackTrace();
								} catch (JsonMappingException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								if (list != null&&list.size()>0) {
									datas.addAll(list);
								}
								adapter.notifyDataSetChanged();
							}
				
						}
					});
		}
	}
	
	private TopClassify classify;//drop1
	List<Map<String,Object>> areaList = new ArrayList<Map<String,Object>>();//drop2
	ArrayList<TopClassify> tops;//drop1
	SparseArray<ArrayList<TopClassify>> childrenGroups;//dropdown1
	private void initTabview(){
		areaList = SortConditionManager.getInstance().getAreaList();//drop2
		tops = SortConditionManager.getInstance().getTops();//drop2
		// With no zones or no top categories the bar stays in its layout state, and no select
		// listeners are attached, so the filters cannot change.
		if(areaList == null|| areaList.size() == 0){
			return;
		}
		if(tops == null || tops.size() ==0){
			return;
		}
		
		topbarlay.setVisibility(View.VISIBLE);

		//初始化分区
		List<String> darray = SortConditionManager.getInstance().getZoneStrList();
		viewOne_zone.setViewByData(darray);

		//初始化类别
		childrenGroups = SortConditionManager.getInstance().getChildrenGroups();//dropdown1
		// classify is not assigned anywhere in this class, so the field is passed as it stands.
		twoLevel_cat.setData(tops, childrenGroups,classify);
		
		//初始化直接控件
		String[] darray_orderby = SortConditionManager.getInstance().getOrder_key();
		List<String> dd = new ArrayList<String>();
		for (String str : darray_orderby) {
			dd.add(str);
		}
		viewOne_orderBy.setViewByData(dd);
		
		// The order here is the tab index: it must match mTextArray, and getPositon uses it to
		// find which title to change. A recreated view starts the list again.
		mViewArray.clear();
		mViewArray.add(viewOne_zone);
		mViewArray.add(twoLevel_cat);
		mViewArray.add(viewOne_orderBy);

		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("全部商区");
		mTextArray.add("类型");
		mTextArray.add("智能排序");

		expandTabView.setValue(mTextArray, mViewArray);
		
		initListener();
	}
	private void initListener(){
		final String[] order_value =  SortConditionManager.getInstance().getOrder_value();
		viewOne_zone.setOnSelectListener(new ViewOne.OnSelectListener() {

			@Override
			public void getValue(String distance, String showText, int position) {
				// Positions outside areaList or pointing at a null entry are ignored, so the
				// title, zoneid and list stay unchanged.
				if (areaList != null && areaList.size() > 0 && areaList.size() > position &&  areaList.get(position) != null) {
					onRefresh(viewOne_zone, showText);
					// The id is parsed through Double because it may arrive as a decimal, so
					// "12.0" becomes zone 12.
					zoneid = (int) Double.parseDouble(areaList.get(position).get("id").toString());
					getData(true);
				}

			}
		});
		
		twoLevel_cat.setOnSelectedListener(new TwoLevelsLinkageView.OnSelectedListener()
		{
			@Override
			public void onSelected(TopClassify c)
			{
				int m_catid = 0;
				int m_pcatid = 0;
				// A -1 from the picker becomes 0, so for c.id = -1 and c.parentId = 5 the request
				// sends catid 0 and pcatId 5.
				if(c.id!=-1){
					m_catid = c.id;
				}
				if(c.parentId!=-1){
					m_pcatid = c.parentId;
				}
				catid= m_catid;
				pcatId = m_pcatid;
				onRefresh(twoLevel_cat, c.name);
				getData(true);
			}
		});
		
		viewOne_orderBy.setOnSelectListener(new ViewOne.OnSelectListener() {

			@Override
			public void getValue(String distance, String showText, int position) {
				// The picked position indexes order_value, so the labels must be in the same order
				// as the values; out-of-range picks are ignored.
				if (order_value != null && order_value.length > 0 && order_value.length > position) {
					orderBy = order_value[position];
					onRefresh(viewOne_orderBy, showText);
					getData(true);
				}
			}
		});
		
	}
	private void onRefresh(View view, String showText) {
		// Closes the open drop-down panel first, then renames the tab that owns this view only
		// when its text differs from the chosen text.
		expandTabView.onPressBack();
		int position = getPositon(view);
		if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
			expandTabView.setTitle(showText, position);
		}
	}

	/**
	 * Matches by reference, not equals, and returns -1 when the view is not one of the tabs, which
	 * makes onRefresh leave the titles alone.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Lets the host activity pass a back press to the filter bar; the boolean from
	 * expandTabView.onPressBack is returned unchanged.
	 */
	public boolean myonPressBack() {
		return expandTabView.onPressBack();
	}
	
	//当更改城市区域按钮通知Activity后，Activity通知Fragment 关于城市选择结果
	public void refreshByCityChoose(RegionModel city){
		if(city != null){
			Log.e("RegionModel", city.getName());
		}
	}
}
