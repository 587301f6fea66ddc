/*
 * Lets the user type a keyword or pick one from a saved search history, then opens either the
 * hongbao list or the pay-by-search screen with that keyword, depending on the "is_search_hb" flag
 * read in onCreate. The history is loaded from GlobalInfo, mirrored in keysMap to drop duplicates,
 * and written back after every search, while the footer row clears all of it.
 */
package com.dalrilor.coupon.customer.ui.hongbaoshop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivia.view.ui.uiframe.BaseActivity;
import com.renvivia.view.widget.ClearEditText;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.ui.adapter.CityAdapter;
import com.dalrilor.coupon.customer.ui.hongbao.HongBaoListActivity;
import com.dalrilor.coupon.customer.ui.main.pay.PayBySearchActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能：搜索商户
 */
public class SearchShopActivity extends BaseActivity implements View.OnClickListener {
    ClearEditText edt_search;
    ListView keyListview;
    CityAdapter keyAdapter;
    ArrayList<String> keyDatas;
    public InputMethodManager imm;
    /**
     * Holds each history keyword as both key and value, so a repeated search is stored once.
     */
    HashMap<String, String> keysMap = new HashMap();
    /**
     * Picks the target screen of go2Shop; false unless the launching intent sets "is_search_hb".
     */
    private boolean isSearchHb=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        isSearchHb=getIntent().getBooleanExtra("is_search_hb",false);
        initUI();
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Header and footer are inflated from the same layout; the footer's text is replaced so it
        // serves as the clear-history row.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_headview, null);
        keyListview.addHeaderView(headerView);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_headview, null);

        TextView text = (TextView) footerView.findViewById(R.id.tvName);
        text.setText("清除历史纪录");
        text.setGravity(Gravity.CENTER);
        keyListview.addFooterView(footerView);
        // Clears the input, the shown list, the dedup map and the stored history together, then
        // hides the list.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_search.setText("");
                keyDatas.clear();
                keyAdapter.notifyDataSetChanged();
                keysMap.clear();
                keyListview.setVisibility(View.GONE);
                GlobalInfo.getInstance().deleteSearchKw();
            }
        });

        keyDatas = GlobalInfo.getInstance().getSkeyList();
        keyAdapter = new CityAdapter(this, keyDatas);
        keyListview.setAdapter(keyAdapter);
        keyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the parent's adapter, which accounts for the header offset; header rows
                // carry no item data, so the empty check skips them.
                String item = (String) parent.getAdapter().getItem(position);
                if (!TextUtils.isEmpty(item)) {
                    go2Shop(item);
                }
            }
        });
        // Seeds keysMap from the saved history so later searches are deduplicated against it; with
        // no history the list is not made visible here.
        if (keyDatas != null && keyDatas.size() > 0) {//有缓存的搜索记录时显示
            for (String item : keyDatas) {
                keysMap.put(item, item);
            }
            keyListview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        initActionBar();
        keyListview = (ListView) findViewById(R.id.keyListview);
        edt_search = (ClearEditText) findViewById(R.id.edt_search);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a search, but true is returned for every action, so
                // the editor's default handling never runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
                    String edt_key = edt_search.getText().toString();
                    if (!TextUtils.isEmpty(edt_key))
                        go2Shop(edt_key);
                }
                return true;
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the history view on return, since go2Shop changes keyDatas without notifying
        // the adapter; the input is then cleared.
        if (keyAdapter != null) {
            keyAdapter.notifyDataSetChanged();
        }
        edt_search.setText("");
    }


    /**
     * Opens the target screen first, then rebuilds the history.
     */
    private void go2Shop(String kw) {
        keyListview.setVisibility(View.VISIBLE);
        if(isSearchHb){
            Intent i=new Intent(getActivity(),HongBaoListActivity.class);
            i.putExtra("search_kw",kw);
            startActivity(i);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("search_kw", kw);
            bundle.putBoolean("isDetails", true);
            RedirectActivity(getActivity(), PayBySearchActivity.class, bundle);
        }

        // The history is rebuilt from the keys of keysMap, so it follows HashMap order rather than
        // search order; after searching "a" then "b" each appears once, in whatever order the map
        // gives, and that list is saved to GlobalInfo.
        keyDatas.clear();
        keysMap.put(kw, kw);
        ArrayList<String> m_list = new ArrayList<>();
        for (String item : keysMap.keySet()) {
            m_list.add(item);
        }
        keyDatas.addAll(m_list);
        GlobalInfo.getInstance().setSkeyList(m_list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                String edt_key = edt_search.getText().toString();
                // Empty input does nothing; the keyboard is hidden only when a search runs.
                if (!TextUtils.isEmpty(edt_key)) {
                    imm.hideSoftInputFromWindow(edt_search.getWindowToken(), 0);
                    go2Shop(edt_key);
                }
                break;
        }
    }
}
