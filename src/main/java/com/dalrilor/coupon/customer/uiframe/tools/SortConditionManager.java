/*
 * Holds one shared set of shop filter data: a city's area list with matching name strings, the
 * shop categories turned into a top/child TopClassify tree, and two order-by string arrays.
 * initAllData starts all three loads. Callbacks fill the area and category data later, while the
 * order arrays are read from resources before it returns. Until the category callback succeeds,
 * getTops and getChildrenGroups return null. The getters return the live lists, which the loaders
 * clear and refill in place.
 */
package com.dalrilor.coupon.customer.uiframe.tools;

import android.content.Context;
import android.util.SparseArray;

import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerHongBaoLogicImp;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.region.RegionManager;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.dialog.classify.TopClassify;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.model.ShopCatModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

public class SortConditionManager {
	private static String TAG="public class SortConditionManager";
	private static SortConditionManager self = new SortConditionManager();
	String[] order_key = null;
	String[] order_value = null;
	List<Map<String, Object>> areaList;
	List<String> zoneStrList;
	List<ShopCatModel> catList;
	
	ArrayList<TopClassify> tops;
	SparseArray<ArrayList<TopClassify>> childrenGroups;
	TopClassify classify;

	private SortConditionManager() {
	    areaList=new ArrayList<Map<String, Object>>();
	    zoneStrList=new ArrayList<String>();
	    catList=new ArrayList<ShopCatModel>();
		init();
	}


	private void init() {
	}

	public static SortConditionManager getInstance() {
		return self;
	}

	/** 
	 * 初始化区域、分类和排序数据
	 */
	public void initAllData(Context cxt,GpsInfo info){
		// Without a location the area lists are left as they were; categories and order arrays
		// still load.
		if(info!=null){
			getLocalAreaList(cxt,info.getProvince(), info.getCity());
		}
		getShopCat(cxt);
		setOrderData(cxt);
	}

	/**
	 * 获取商家分类
	 */
	public void getShopCat(Context cxt) {
		// Cleared before the request, so callers see an empty list until the reply arrives. On a
		// failed or empty reply it stays empty, and the earlier tops and childrenGroups are kept.
		catList.clear();
		new CustomerHongBaoLogicImp(cxt).ShopCatHBClient(new NetCallBack() {
			@Override
			public void onFinish(NetResponseData jsonBean) {
				if (jsonBean.isSuccess()) {
					List<Map<String, Object>> list = (List<Map<String, Object>>) jsonBean.getData();
					ArrayList<ShopCatModel> mlist = null;
					try {
						mlist = (ArrayList<ShopCatModel>) JsonManager.getTData(list, ShopCatModel.class);
					} catch (JsonGenerationException e1) {
						e1.printStackTrace();
					} catch (JsonMappingException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					if (mlist != null) {
                        if(mlist.size()>0){
                            // The synthetic "all" top entry (id -1, no children) goes to index 0,
                            // which shifts every server category down by one.
                            ShopCatModel defTopShopCat=new ShopCatModel();
							defTopShopCat.setName("全部分类");
							defTopShopCat.setIcon("");
							defTopShopCat.setChildren(new ArrayList<ShopCatModel>());
							defTopShopCat.setId(-1);
							defTopShopCat.setParentId(0);
							mlist.add(0,defTopShopCat);
							catList.addAll(mlist);
							buildCatData();
                        }
					}
				}
			}
		});
	}
	/**
	 * A top's position i in catList is its group key: tops entry i describes it and
	 * childrenGroups.get(i) holds its children; the category id is not the key. For example, the
	 * default entry at 0 gets an empty child group, and the first server category gets its
	 * children under key 1.
	 */
	private void buildCatData(){
		if(catList!=null&&catList.size()>0){
			tops=new ArrayList<TopClassify>();
			childrenGroups=new SparseArray<ArrayList<TopClassify>>();
			for (int i = 0; i < catList.size(); i++) {
				ShopCatModel top = catList.get(i);
				int id=top.getId();
				TopClassify parentTop=new TopClassify(i, id, -1,top.getIcon(), top.getName());
				tops.add(parentTop);
				ArrayList<ShopCatModel> childrens= top.getChildren();
				if(childrens!=null){
					if(childrens.size()>0) {
						// This prepends to the model's own children list; getShopCat fetches fresh
						// models before each build.
						ShopCatModel defShopCat = new ShopCatModel();
						defShopCat.setName("全部");
						defShopCat.setIcon("");
                        defShopCat.setId(0);
						defShopCat.setParentId(id);
						childrens.add(0, defShopCat);
					}
					ArrayList<TopClassify> childs=new  ArrayList<TopClassify>();
					for (int j = 0; j < childrens.size(); j++) {
						ShopCatModel item = childrens.get(j);
						// The arguments are child position j, group index i, the child's id, its
						// parent id and its name; the icon is left empty.
						TopClassify child=new TopClassify(j, i, item.getId(), item.getParentId(), "", item.getName());
						childs.add(child);
					}
					childrenGroups.put(i,childs);
				}
			}
		}
	}

	/**
	 * 获取当前城市的区域列表
	 * @param cxt
	 */
	public void getLocalAreaList(Context cxt,String province,String cityname) {
		// Both lists are emptied now and refilled only by onSuccess, so they stay empty if the
		// lookup fails.
		areaList.clear();
		zoneStrList.clear();
		RegionManager location = new RegionManager(cxt, province, cityname, new RegionManager.RegionCallBack() {
			@Override
			public void onSuccess(List<Map<String, Object>> rlist) {
					Map<String,Object> defaultMap=new HashMap<String,Object>();
					defaultMap.put("name","全部区域");
					defaultMap.put("id",0);
					defaultMap.put("parentid",0);
					// The "all areas" entry is inserted at index 0 of the callback's list, so
					// areaList and zoneStrList line up index by index starting from it.
					rlist.add(0,defaultMap);
					areaList.addAll(rlist);
					for (Map<String, Object> item:areaList) {
						// Each map needs a non-null "name"; calling toString on a missing one
						// throws.
						zoneStrList.add(item.get("name").toString());
					}
			}

			@Override
			public void onFail() {
			}
		});
		location.getMatchingAreaByThread();
	}
	
	/**
	 * 获取排序规则的字符串数组
	 */
	private void setOrderData(Context cxt) {
		order_key = cxt.getResources().getStringArray(R.array.shop_orderby_key);
		order_value = cxt.getResources().getStringArray(R.array.shop_orderby_value);
	}
	public String[] getOrder_value() {
		return order_value;
	}
	
	public String[] getOrder_key() {
		return order_key;
	}


	public List<Map<String, Object>> getAreaList() {
		return areaList;
	}

	/**
	 * Replacing the list changes which object getLocalAreaList later clears and fills; callers
	 * holding the old list stop seeing updates.
	 */
	public void setAreaList(List<Map<String, Object>> areaList) {
		this.areaList = areaList;
	}

	public List<String> getZoneStrList() {
		return zoneStrList;
	}

	public void setZoneStrList(List<String> zoneStrList) {
		this.zoneStrList = zoneStrList;
	}

	public List<ShopCatModel> getCatList() {
		return catList;
	}

	public void setCatList(List<ShopCatModel> catList) {
		this.catList = catList;
	}

	public ArrayList<TopClassify> getTops() {
		return tops;
	}

	public void setTops(ArrayList<TopClassify> tops) {
		this.tops = tops;
	}

	public SparseArray<ArrayList<TopClassify>> getChildrenGroups() {
		return childrenGroups;
	}

	public void setChildrenGroups(SparseArray<ArrayList<TopClassify>> childrenGroups) {
		this.childrenGroups = childrenGroups;
	}

	public TopClassify getClassify() {
		return classify;
	}

	public void setClassify(TopClassify classify) {
		this.classify = classify;
	}
}
