/*
 * Shows the customer's own red packets as a paged list and opens HongbaoDetials for a tapped
 * entry. BaseListActivity supplies the list view and paging. loadData gets the next PageInfo from
 * loadReady, fetches that page through CustomerHongBaoLogicImp, and passes the response to
 * onLoadFinish before appending the records to datas. initUI calls findListView before initData
 * uses listview.
 */
package com.dalrilor.coupon.customer.ui.myhongbao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerHongBaoLogicImp;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.view.ui.uiframe.BaseListActivity;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.ui.adapter.HongbaoListAdapter;
import com.dalrilor.coupon.customer.ui.myhongbao.MyHongbaodetials.HongbaoDetials;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

public class myHongbaoActivity extends BaseListActivity {

    private ArrayList<HongbaoModel> datas;
    private HongbaoListAdapter adapter;

    /**
     * One logic object, created with the activity, serves every page request.
     */
    CustomerHongBaoLogicImp ch = new CustomerHongBaoLogicImp(this);

    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_myhongbao);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        super.initUI();
        this.initActionBar();
        this.findListView();
    }

    @Override
    protected void initData() {
        super.initData();
        datas = new ArrayList<>();
        adapter = new HongbaoListAdapter(this, this.datas);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The packet is passed whole as a Serializable under the key "hb"; a null item
                // opens nothing.
                HongbaoModel hb = (HongbaoModel) parent.getItemAtPosition(position);
                if (hb != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hb", hb);
                    RedirectActivity(myHongbaoActivity.this, HongbaoDetials.class, bundle);
                }
            }
        });
        this.loadData(true);
    }

    @Override
    protected void loadData(final boolean isRefresh) {
        super.loadData(isRefresh);
        // A null PageInfo from loadReady means no request is sent.
        final PageInfo tmp = loadReady(isRefresh);
        if (tmp != null) {
            ch.HbListHBClient(tmp, new NetCallBack() {
                @Override
                public void onFinish(NetResponseData response) {
                    // onLoadFinish gets the page, rows and response; when it returns null, nothing
                    // is appended.
                    Map<String, Object> map = onLoadFinish(isRefresh, tmp, datas, response);
                    if (map != null) {
                        List<Map<String, Object>> recordsMap = (List<Map<String, Object>>) map.get("records");
                        List<HongbaoModel> list = null;
                        try {
                            // If the conversion throws, list stays null and this page adds no
                            // rows.
                            list = JsonManager.getTData(recordsMap, HongbaoModel.class);
                        } catch (JsonGenerationException e) {
                            e.printStackTrace();
                        } catch (JsonMappingException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (list != null && list.size() > 0) {
                            // Rows are appended here, never cleared here, so pages accumulate in
                            // order.
                            datas.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected CharSequence getTitleText() {
        // Title shown in the action bar.
        return "我的红包";
    }

}
