/*
 * Shows a paged list of red packets, filtered by business zone, category, keyword and the device
 * location. onCreateView binds the views, starts location and sets up the adapter and the two
 * filter tabs. The first location callback triggers a refreshing load. loadData sends the current
 * filter fields (lon, lat, kw, pcatId, catid, zoneid) with the page from loadReady and appends the
 * returned "records" to the list the adapter shows. Picking a zone or category in the tabs
 * rewrites those fields and reloads with isRefresh true.
 */
package com.dalrilor.coupon.customer.ui.hongbao;

import android.location.Location;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.renvivia.base.customtypes.MapType;
import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerHongBaoLogicImp;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.dialog.classify.TopClassify;
import com.renvivia.view.dialog.special.TwoLevelsLinkageView;
import com.renvivia.view.ui.uiframe.BaseListFragment;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.controls.expandtabview.ExpandTabView;
import com.dalrilor.coupon.customer.controls.expandtabview.ViewOne;
import com.dalrilor.coupon.customer.ui.adapter.HbMarketAdapter;
import com.dalrilor.coupon.customer.uiframe.tools.SortConditionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * 红包列表
 */
public class HongBaoFragment extends BaseListFragment implements View.OnClickListener {

    private HbMarketAdapter adapter;

    private LinearLayout topbarlay;

    private TwoLevelsLinkageView twoLevel_cat;
    private ViewOne viewOne_zone;
    private ExpandTabView expandTabView;


    private ArrayList<HongbaoModel> datas;


    /**
     * These filter fields are sent with every list request. 0 is the unfiltered value, and lat/lon
     * stay 0 until a location fix arrives.
     */
    private int pcatId = 0;
    private int catid = 0;
    private int zoneid = 0;

    private double lat = 0;
    private double lon = 0;
    private String kw = "";//关键字

    private ArrayList<View> mViewArray = new ArrayList<>();
    List<Map<String, Object>> areaList = new ArrayList<>();

    private TopClassify classify;
    SparseArray<ArrayList<TopClassify>> childrenGroups;
    ArrayList<TopClassify> tops;

    /**
     * initUI has to run before initData, because initData sets the adapter on the list view and
     * shows the top bar that initUI looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hongbao_fragment, container, false);
        initUI(view);
        startLocation();
        initData(view);
        return view;
    }

    /**
     * A reload is triggered even when info is null. In that case the request uses the last
     * coordinates, which are 0 before any fix.
     */
    @Override
    public void onLoationed(Location location, GpsInfo info, MapType mapType) {
        super.onLoationed(location, info, mapType);
        if (info != null) {
            lat = info.getLatitude();
            lon = info.getLongitude();
            GlobalInfo.getInstance().setGpsInfo(info);

        }
        loadData(true);
    }

    @Override
    protected void initUI(View view) {
        super.initUI(view);
        findListView(view);
        topbarlay = (LinearLayout) view.findViewById(R.id.topbarlay);
        expandTabView = (ExpandTabView) view.findViewById(R.id.expandtab_view);


        viewOne_zone = new ViewOne(getActivity());
        twoLevel_cat = new TwoLevelsLinkageView(getActivity());
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        // The adapter and loadData share this list, so appending to it and calling
        // notifyDataSetChanged is how new records reach the screen.
        datas = new ArrayList<>();
        adapter = new HbMarketAdapter(getActivity(), datas);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The red packet's id goes under the "Id" key, which is the key HbDetailsActivity
                // reads in initbundle.
                Object obj = parent.getAdapter().getItem(position);
                if (obj != null) {
                    HongbaoModel sm = (HongbaoModel) obj;
                    Bundle bundle = new Bundle();
                    bundle.putInt("Id", sm.getId());
                    RedirectActivity(getActivity(), HbDetailsActivity.class, bundle);
                }
            }
        });
        initTabview();
    }


    private void getData(boolean isRefresh) {
        loadData(isRefresh);
    }

    @Override
    protected void loadData(final boolean isRefresh) {
        super.loadData(isRefresh);
        final PageInfo tmp = loadReady(isRefresh);
        if (tmp != null) {
            CustomerHongBaoLogicImp cllt = new CustomerHongBaoLogicImp(getActivity());
            cllt.queryHongbaoList(lon, lat, tmp, kw, pcatId, catid, zoneid, new NetCallBack() {

                @Override
                public void onFinish(NetResponseData response) {


                    Map<String, Object> map = onLoadFinish(isRefresh, tmp, datas,
                            response);

                    if (map != null) {

                        List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("records");

                        List<HongbaoModel> tmpArr = null;

                        try {
                            // A conversion failure is only printed. tmpArr stays null, nothing is
                            // appended, and the adapter is still notified.
                            tmpArr = JsonManager.getTData(list, HongbaoModel.class);
                        } catch (JsonGenerationException e) {
                            e.printStackTrace();
                        } catch (JsonMappingException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (tmpArr != null && tmpArr.size() > 0) {

                            datas.addAll(tmpArr);

                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * The filter tabs are built from SortConditionManager's zone and category data. If either list
     * is null or empty the method returns before the top bar is made visible and before
     * initListener runs, so no filter can be picked.
     */
    private void initTabview() {
        areaList = SortConditionManager.getInstance().getAreaList();
        tops = SortConditionManager.getInstance().getTops();
        if (areaList == null || areaList.size() == 0 || tops == null || tops.size() == 0) {
            return;
        }

        topbarlay.setVisibility(View.VISIBLE);

        // 商区
        // The strings are indexed by the same position later used on areaList, so both lists must
        // share one order.
        List<String> zoneList = SortConditionManager.getInstance().getZoneStrList();
        viewOne_zone.setViewByData(zoneList);

        //品类
        childrenGroups = SortConditionManager.getInstance().getChildrenGroups();

        twoLevel_cat.setData(tops, childrenGroups, classify);

        // Index 0 is the zone view and index 1 is the category view. They pair with the titles
        // below, and getPositon relies on this order. A recreated view starts the list again.
        mViewArray.clear();
        mViewArray.add(viewOne_zone);
        mViewArray.add(twoLevel_cat);
        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("全部商区");
        mTextArray.add("类型");
        expandTabView.setValue(mTextArray, mViewArray);
        initListener();
    }

    private void initListener() {
        viewOne_zone.setOnSelectListener(new ViewOne.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText, int position) {

                // The position is checked against areaList before it is used. The zone id is
                // parsed through a double, so "3.0" gives zoneid 3, and the list then reloads from
                // the first page.
                if (areaList != null && areaList.size() > 0 && areaList.size() > position && areaList.get(position) != null) {
                    onRefresh(viewOne_zone, showText);
                    zoneid = (int) Double.parseDouble(areaList.get(position).get("id").toString());
                    getData(true);
                }
            }
        });

        twoLevel_cat.setOnSelectedListener(new TwoLevelsLinkageView.OnSelectedListener() {
            @Override
            public void onSelected(TopClassify c) {

                // -1 marks a missing id or parent and is sent as 0. For example, id -1 with
                // parentId 5 gives catid 0 and pcatId 5.
                int m_catid = 0;
                int m_pcatid = 0;
                if (c.id != -1) {
                    m_catid = c.id;
                }
                if (c.parentId != -1) {
                    m_pcatid = c.parentId;
                }
                catid = m_catid;
                pcatId = m_pcatid;
                onRefresh(twoLevel_cat, c.name);
                getData(true);
            }
        });
    }


    /**
     * Closes the open tab panel, then retitles that view's tab only when the text differs. A view
     * not in mViewArray gives -1 and is skipped.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    /**
     * Matches by identity, not equals, so only the exact view instances added in initTabview are
     * found.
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
     * Lets the host close an open filter panel and returns the result of expandTabView.onPressBack
     * unchanged.
     */
    public boolean myonPressBack() {
        return expandTabView.onPressBack();
    }
}
