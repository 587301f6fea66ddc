/*
 * Shows a list of shops loaded page by page from a shop-list service. Each request sends the
 * keyword, zone, category, sort order, distance and the current coordinates, and the mapped rows
 * are appended to the list the adapter shows. A boolean intent extra picks one of two modes. In
 * search mode the keyboard search action or the search button sets the keyword and reloads. In
 * filter mode a tab bar of zone, category and sort pickers each clear the keyword and reload.
 * Tapping a row opens shop details or the pay screen, keyed by shop id.
 */
package com.dalrilor.coupon.customer.ui.main.pay;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivia.base.customtypes.MapType;
import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.model.hongbao.ShopModel;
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

public class PayBySearchActivity extends BaseListActivity implements View.OnClickListener {

    private ShopListAdapter adapter;
    private ArrayList<ShopModel> datas;
    EditText edSearch;
    public InputMethodManager imm;
    /**
     * Category and zone filters start at 0, which is what gets sent when nothing is chosen; the
     * category listener also maps an id of -1 to 0.
     */
    private int pcatId = 0;
    private int catid = 0;
    private int zoneid = 0;

    /**
     * Replaced by the order_value entry picked in the sort tab.
     */
    private String orderBy = "disnear";// 排序
    /**
     * Sent unchanged with every request; nothing in this class changes it.
     */
    private int distance = 5000;// 距离

    /**
     * Stay 0 unless GlobalInfo or a location callback supplies a fix. The request made from
     * initData uses whatever values are set at that moment.
     */
    private double lat = 0, lon = 0;
    private String kw = "";
    /**
     * Chooses filter mode (true) or search mode (false) in initUI and the target screen of a row
     * tap.
     */
    boolean isDetails = false;

    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_paybysearch);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Cached coordinates are read first so the first query can carry a position before any
        // location callback arrives.
        if (GlobalInfo.getInstance().getGpsInfo() != null) {
            lat = GlobalInfo.getInstance().getGpsInfo().getLatitude();
            lon = GlobalInfo.getInstance().getGpsInfo().getLongitude();
        }

        // The bundle must be read before initUI, because isDetails decides which views are wired.
        // It must also come before initData so the passed keyword is in the first query.
        initBundle();
        startLocation();
        initUI();
        initData();


    }

    /**
     * Missing keys leave the defaults: an empty keyword and search mode.
     */
    private void initBundle() {

        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("search_kw"))
                kw = bundle.getString("search_kw");
            if (bundle.containsKey("isDetails"))
                isDetails = bundle.getBoolean("isDetails");
        }

    }

    @Override
    public void onLoationed(Location loc, GpsInfo info, MapType type) {
        super.onLoationed(loc, info, type);
        if (info != null) {
            lat = info.getLatitude();
            lon = info.getLongitude();
            GlobalInfo.getInstance().setGpsInfo(info);
        }

    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
        findListView();
        // In filter mode edSearch is never assigned, so the search button listener is only
        // attached in the other branch, where edSearch exists.
        if (isDetails) {

            findViewById(R.id.lay_edt).setVisibility(View.GONE);
            findViewById(R.id.topbarlay).setVisibility(View.VISIBLE);

            initTabview();

        } else {

            findViewById(R.id.BtnSearch).setOnClickListener(this);

            edSearch = (EditText) this.findViewById(R.id.ed_search);
            edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returns true for every editor action, so non-search actions are consumed
                    // without doing anything.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 搜索键的id

                        kw = edSearch.getText().toString();

                        loadData(true);// 调用搜索方法

                        imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);  //强制隐藏键盘

                    }
                    return true;
                }
            });
        }
    }


    @Override
    protected void initData() {
        super.initData();

        // The adapter holds this same list, so addAll on datas followed by notifyDataSetChanged is
        // what updates the screen.
        datas = new ArrayList<ShopModel>();
        adapter = new ShopListAdapter(this, datas, true);

        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // Clicks are ignored unless UiTools.isLoad returns true.
                if (UiTools.isLoad(getActivity())) {

                    // Taking the item from parent.getAdapter() keeps the position aligned if the
                    // list view wraps the adapter, for example with header views.
                    ShopModel sm = (ShopModel) parent.getAdapter().getItem(position);
                    if (sm != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("shopId", sm.getId());
                        // The details screen also gets the shop's discount. The pay screen gets
                        // only the id.
                        if (isDetails) {
                            bundle.putInt("discount", sm.getDiscount());

                            RedirectActivity(getActivity(), ShopDetailsActivity.class, bundle);
                        } else
                            RedirectActivity(PayBySearchActivity.this, PayToFavourActivity.class, bundle);

                    }


                }
            }

        });

        loadData(true);

    }

    /**
     * Thin wrapper used by the search button and the filter listeners. It forwards the refresh
     * flag unchanged.
     */
    private void getData(boolean isRefresh) {
        loadData(isRefresh);
    }

    @Override
    protected void loadData(final boolean isRefresh) {
        super.loadData(isRefresh);
        // A null PageInfo from loadReady means no request is sent. tmp is final so the callback
        // can hand the same page to onLoadFinish.
        final PageInfo tmp = loadReady(isRefresh);
        if (tmp != null) {

            new CustomerHongBaoLogicImp(getActivity()).ShopListHBclient(tmp, zoneid, pcatId, catid, lat, lon, orderBy, distance, kw, new NetCallBack() {

                @Override
                public void onFinish(NetResponseData netResData) {

                    // When onLoadFinish returns null, this callback neither appends rows nor
                    // notifies the adapter.
                    Map<String, Object> map = onLoadFinish(isRefresh, tmp, datas, netResData);

                    if (map != null) {
                        // The records list is mapped to ShopModel with JsonManager. If mapping
                        // throws, list stays null and nothing is appended, but the adapter is
                        // still notified.
                        List<Map<String, Object>> recordsMap = (List<Map<String, Object>>) map.get("records");
                        List<ShopModel> list = null;
                        try {
                            list = JsonManager.getTData(recordsMap, ShopModel.class);
                        } catch (JsonGenerationException e) {
                            e.printStackTrace();
                        } catch (JsonMappingException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (list != null && list.size() > 0)
                            datas.addAll(list);

                        adapter.notifyDataSetChanged();
                    }
                }

            });
        }

    }


    @Override
    protected CharSequence getTitleText() {
        return "商户";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.BtnSearch:

                // An empty box is accepted and reloads with an empty keyword.
                kw = edSearch.getText().toString();
                getData(true);

                imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);  //强制隐藏键盘
                break;
        }
    }


    //-----------------------------------------------------------------------------------------------------------------------------------------------
    //                  顶部筛选
    //-----------------------------------------------------------------------------------------------------------------------------------------------


    private ExpandTabView expandTabView;

    private ViewOne viewOne_zone;
    private ViewOne viewOne_orderBy;
    private TopClassify classify;
    ArrayList<TopClassify> tops;
    SparseArray<ArrayList<TopClassify>> childrenGroups;
    private TwoLevelsLinkageView twoLevel_cat;

    private ArrayList<View> mViewArray = new ArrayList<View>();

    List<Map<String, Object>> areaList = new ArrayList<Map<String, Object>>();

    /**
     * Returns early when the cached area or category lists are empty. The tab bar then gets no
     * views or listeners and expandTabView stays null.
     */
    private void initTabview() {
        areaList = SortConditionManager.getInstance().getAreaList();
        tops = SortConditionManager.getInstance().getTops();

        if (areaList == null || areaList.size() == 0 || tops == null || tops.size() == 0)
            return;

        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        viewOne_zone = new ViewOne(getActivity());
        viewOne_orderBy = new ViewOne(getActivity());
        twoLevel_cat = new TwoLevelsLinkageView(getActivity());


        // 商区
        List<String> zoneList = SortConditionManager.getInstance().getZoneStrList();


        viewOne_zone.setViewByData(zoneList);


        // 品类
        childrenGroups = SortConditionManager.getInstance().getChildrenGroups();
        // classify is passed as it stands; this class never assigns it.
        twoLevel_cat.setData(tops, childrenGroups, classify);

        // 智能排序
        String[] order_key = SortConditionManager.getInstance().getOrder_key();

        // The order keys are copied into a List because setViewByData takes one. Their order must
        // match order_value, which the sort listener indexes by the same position.
        List<String> orderList = new ArrayList<String>();
        for (String str : order_key) {
            orderList.add(str);
        }

        viewOne_orderBy.setViewByData(orderList);


        // The index of each view here is the index of its title in mTextArray. getPositon relies
        // on this to retitle the right tab.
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

    /**
     * order_value is read once, when the listeners are attached.
     */
    private void initListener() {

        final String[] order_value = SortConditionManager.getInstance().getOrder_value();


        viewOne_zone.setOnSelectListener(new ViewOne.OnSelectListener() {

            public void getValue(String distance, String showText, int position) {
                // Ignores positions that have no matching area entry, for example position 5 when
                // only 3 areas are cached.
                if (areaList == null || (areaList != null && areaList.size() <= 0) || areaList.size() <= position || areaList.get(position) == null)
                    return;

                onRefresh(viewOne_zone, showText);

                // The id is parsed as a double and truncated, so both "12" and "12.0" give zoneid
                // 12.
                zoneid = (int) (Double.parseDouble(areaList.get(position).get("id").toString()));

                // Picking a filter clears the keyword, so the new list is not narrowed by an
                // earlier search.
                kw="";

                getData(true);


            }
        });

        twoLevel_cat.setOnSelectedListener(new TwoLevelsLinkageView.OnSelectedListener() {
            @Override
            public void onSelected(TopClassify c) {
                // A value of -1 in either id field becomes 0. For example, a top-level choice with
                // id 7 and parentId -1 sets catid 7 and pcatId 0.
                int m_catid = 0;
                int m_pcatid = 0;

                // -1 marks an unset category id
                if (c.id != -1) {
                    m_catid = c.id;
                }
                if (c.parentId != -1) {
                    m_pcatid = c.parentId;
                }

                catid = m_catid;
                pcatId = m_pcatid;

                onRefresh(twoLevel_cat, c.name);

                kw="";

                getData(true);
            }
        });


        viewOne_orderBy.setOnSelectListener(new ViewOne.OnSelectListener() {

            public void getValue(String distance, String showText, int position) {
                if (order_value == null || (order_value != null && order_value.length <= 0) || order_value.length <= position)
                    return;

                orderBy = order_value[position];

                onRefresh(viewOne_orderBy, showText);

                kw="";

                getData(true);


            }
        });

    }


    /**
     * Closes the open panel first, then renames the tab only when its view is found and the text
     * differs.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }

    }

    /**
     * Compares views by identity and returns -1 when the view is not one of the three tabs.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

}
