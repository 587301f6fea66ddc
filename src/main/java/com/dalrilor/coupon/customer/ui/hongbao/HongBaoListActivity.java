/*
 * Shows a paged list of hongbao records near the user's position, filtered by business zone,
 * category and an optional search keyword passed in by the launching screen. The position comes
 * from the cached GPS info in GlobalInfo or, if none is cached, from a location request whose
 * callback onLoationed starts the first load. Each load goes through the base list activity's
 * loadReady and onLoadFinish hooks, then parses the "records" entries into HongbaoModel items
 * appended to the shared datas list. Selecting a zone or category in the tab bar rewrites the
 * filter fields, clears the keyword and reloads with the refresh flag set.
 */
package com.dalrilor.coupon.customer.ui.hongbao;

import android.location.Location;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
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
import com.renvivia.view.ui.uiframe.BaseListActivity;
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

public class HongBaoListActivity extends BaseListActivity {
    private HbMarketAdapter adapter;
    private ArrayList<HongbaoModel> datas;

    private TopClassify classify;
    private ExpandTabView expandTabView;
    private LinearLayout topbarlay;
    private ViewOne viewOne_zone;// 行政区
    private TwoLevelsLinkageView twoLevel_cat;

    /**
     * Filter ids sent with every query; 0 is used when no filter of that kind is chosen, and the
     * category listener turns a -1 from the picker into 0.
     */
    private int pcatId = 0;//反查父ID
    private int catid = 0;//分类ID
    private int zoneid = 0;//行政区ID
    /**
     * Position sent with each query; stays 0 until a cached GPS fix or a location callback
     * supplies it.
     */
    private double lat = 0, lon = 0;//经纬度

    /**
     * Search keyword sent with each query, taken from the intent's "search_kw" extra; any filter
     * selection replaces it with an empty string.
     */
    private String kw = "";


    //初始化分类
     ArrayList<TopClassify> tops;
     SparseArray<ArrayList<TopClassify>> childrenGroups;
    //配置分类条件
    private ArrayList<View> mViewArray = new ArrayList<View>();
    /**
     * Zone entries from SortConditionManager; the position reported by the zone picker indexes
     * into this list to find the zone id.
     */
    List<Map<String, Object>> areaList = new ArrayList<Map<String, Object>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hong_bao_list);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
        findListView();
        topbarlay = (LinearLayout) findViewById(R.id.topbarlay);
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        viewOne_zone = new ViewOne(getActivity());
        twoLevel_cat = new TwoLevelsLinkageView(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        // getStringExtra gives null when the activity is opened without a keyword, and that value
        // is passed to the query as it is.
        kw = getIntent().getStringExtra("search_kw");
        // A cached fix loads at once; otherwise the first load waits for onLoationed after
        // startLocation.
        if (GlobalInfo.getInstance().getGpsInfo() != null) {
            lat = GlobalInfo.getInstance().getGpsInfo().getLatitude();
            lon = GlobalInfo.getInstance().getGpsInfo().getLongitude();
            loadData(true);
        }else{
            startLocation();
        }
        datas = new ArrayList<>();
        adapter = new HbMarketAdapter(getActivity(), datas, true);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HongbaoModel sm= (HongbaoModel) parent.getAdapter().getItem(position);
                if(sm!=null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("Id", sm.getId());
                    RedirectActivity(getActivity(),HbDetailsActivity.class,bundle);
                }
            }
        });
        initTabview();
    }


    @Override
    public void onLoationed(Location location, GpsInfo info, MapType type) {
        super.onLoationed(location, info, type);
        // Even when no fix arrives (info is null) the list still loads, using whatever coordinates
        // are held, 0 and 0 on a first run.
        if(info!=null){
            lat = info.getLatitude();
            lon = info.getLongitude();
            GlobalInfo.getInstance().setGpsInfo(info);
        }
        loadData(true);

    }

    @Override
    protected CharSequence getTitleText() {
        return "红包";
    }

    private void getData(boolean isRefresh) {
        loadData(isRefresh);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // loadReady returns the page to request, or null when the base class declines to load, in
        // which case no request is sent.
        final PageInfo tmp = loadReady(isRefresh);
        if (tmp != null) {
            CustomerHongBaoLogicImp logicImp = new CustomerHongBaoLogicImp(getActivity());
            // The query takes longitude before latitude.
            logicImp.queryHongbaoList(
                    lon,
                    lat,
                    tmp, kw, pcatId, catid, zoneid, new NetCallBack() {
                        @Override
                        public void onFinish(NetResponseData response) {
                            // The base-class hook receives the refresh flag, the page and the
                            // shared list along with the response; only a non-null map is parsed
                            // here.
                            Map<String, Object> map = onLoadFinish(isRefresh, tmp, datas, response);
                            if (map != null) {
                                List<Map<String, Object>> recordsMap = (List<Map<String, Object>>) map.get("records");
                                List<HongbaoModel> list = null;
                                // If mapping fails the exception is printed and list stays null,
                                // so nothing is appended but the adapter is still notified.
                                try {
                                    list = JsonManager.getTData(recordsMap, HongbaoModel.class);
                                } catch (JsonGenerationException e) {
                                    e.printStackTrace();
                                } catch (JsonMappingException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (list != null && list.size() > 0) {
                                    datas.addAll(list);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }






/*************	筛选条件初始化	**************/

    private void initTabview() {
        areaList = SortConditionManager.getInstance().getAreaList();
        tops =SortConditionManager.getInstance().getTops();
        // Without both zone and category data the filter bar is not made visible and no listeners
        // are attached, so the list can then only be narrowed by keyword.
        if (areaList == null || areaList.size() == 0 || tops == null || tops.size() == 0) {
            return;
        }
        topbarlay.setVisibility(View.VISIBLE);
        List<String> zoneList = SortConditionManager.getInstance().getZoneStrList();
        viewOne_zone.setViewByData(zoneList);
        childrenGroups=SortConditionManager.getInstance().getChildrenGroups();
        twoLevel_cat.setData(tops,childrenGroups,classify);

        // Order matters: getPositon finds a panel's tab by its index here, so zone is tab 0 and
        // category tab 1, matching the two titles added below.
        mViewArray.add(viewOne_zone);
        mViewArray.add(twoLevel_cat);

        ArrayList<String> mTextArray = new ArrayList<String>();
        mTextArray.add("全部商区");
        mTextArray.add("类型");
        expandTabView.setValue(mTextArray, mViewArray);
        initListener();
    }

    private void initListener() {
        viewOne_zone.setOnSelectListener(new ViewOne.OnSelectListener() {


            @Override
            public void getValue(String distance, String showText, int position) {
                // The position is checked against the bounds of areaList and for a null entry
                // before use, so a picker entry with no matching area is ignored.
                if (areaList != null && areaList.size() > 0 && (areaList.size()-1) >= position && areaList.get(position) != null) {
                        onRefresh(viewOne_zone, showText);
                        // The id is parsed as a double and then truncated, so a value stored as
                        // "12.0" gives zone 12.
                        zoneid=(int)Double.parseDouble(areaList.get(position).get("id").toString());
                        // Choosing a filter drops the search keyword and reloads with isRefresh
                        // true.
                        kw = "";
                        getData(true);
                }
            }
        });
        twoLevel_cat.setOnSelectedListener(new TwoLevelsLinkageView.OnSelectedListener() {
            @Override
            public void onSelected(TopClassify c) {
                int m_catid = 0;
                int m_pcatid = 0;
                // A -1 id or parent id from the picker becomes 0; for example id -1 with parentId
                // 3 sends catid 0 and pcatId 3.
                if (c.id != -1) {
                    m_catid = c.id;
                }
                if (c.parentId != -1) {
                    m_pcatid = c.parentId;
                }
                catid = m_catid;
                pcatId = m_pcatid;
                onRefresh(twoLevel_cat, c.name);
                kw = "";
                getData(true);
            }
        });
    }


    private void onRefresh(View view, String showText) {
        // Collapses the open panel, then renames its tab only if the shown text differs; a view
        // not in mViewArray gives -1 and the title is left alone.
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    private int getPositon(View tView) {
        // Matches by reference, not equals, so only the exact panel instances added in initTabview
        // are found.
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }


}
