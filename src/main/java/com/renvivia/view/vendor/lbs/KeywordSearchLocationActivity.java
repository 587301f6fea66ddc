/*
 * Screen for picking a place by keyword search. Each edit of the search box goes to
 * SearchKeyWordManager, whose listener replaces the contents of the list shared with
 * RoundPOISearchAdapter; clearing the box empties the list. Tapping a row reverse-geocodes its
 * coordinates through GDGeoManager, adds province and district to that GpsInfo and returns it as
 * the "gpsInfo" extra with RESULT_OK. The incoming "gpsInfo" extra is passed to the search
 * manager's init.
 */
package com.renvivia.view.vendor.lbs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.base.vendor.lbs.gao.GDGeoManager;
import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.BaseActivity;

import java.util.ArrayList;

public class KeywordSearchLocationActivity extends BaseActivity implements View.OnClickListener{

    private ListView listView;
    /**
     * The adapter holds this same list, so results must be changed in place and followed by
     * notifyDataSetChanged rather than replaced with a new list.
     */
    private ArrayList<GpsInfo> list = new ArrayList<GpsInfo>();
    private RoundPOISearchAdapter roundAdapter;

    private EditText etSearch;

    private GpsInfo poiSourceGpsInfo = null;

    /**
     * Assigned in initData after the text watcher is attached; the watcher only reads it on a
     * later edit, by which point it is set.
     */
    SearchKeyWordManager searchManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyword_search_location);

        // initData uses listView and etSearch, so initUI must run first.
        initUI();
        initData();
    }

	@Override
    protected void initUI() {
        super.initUI();
        listView = (ListView) findViewById(R.id.listview);
        etSearch = (EditText) findViewById(R.id.et_search);
    }

    @Override
    protected CharSequence getTitleText() {
        return "选择位置";
    }

    @Override
    protected void initData() {
        super.initData();
        GpsInfo g = (GpsInfo) getIntent().getSerializableExtra("gpsInfo");
        roundAdapter = new RoundPOISearchAdapter(this, list);
        listView.setAdapter(roundAdapter);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	final GpsInfo info = (GpsInfo) parent.getAdapter().getItem(position);
            	if(info != null){
	            	GDGeoManager.getInstance().reverseGeocode(new LatLonPoint(info.getLatitude(), info.getLongitude()),
	                		new GDGeoManager.GDGeoManagerListener(){

								@Override
								public void onRegeocodeSearched(
										RegeocodeResult result, int rCode) {
									// Only a result code of 0 with a formatted address closes the
									// screen; any other outcome leaves it open without feedback.
									if(rCode == 0 && result!=null){
										if(result.getRegeocodeAddress()!=null && result.getRegeocodeAddress().getFormatAddress()!= null){
						                    info.setProvince(result.getRegeocodeAddress().getProvince());
						                    info.setDistrict(result.getRegeocodeAddress().getDistrict());
						                    Intent data = new Intent();
						                    data.putExtra("gpsInfo", info);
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
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box clears the list instead of searching for an empty keyword.
                if(TextUtils.isEmpty(s.toString())){
                    list.clear();
                    roundAdapter.notifyDataSetChanged();
                }else{
                    searchManager.searchPoi(s.toString());
                }
            }
        });
        searchManager = SearchKeyWordManager.getInstance();
        searchManager.init(g, new SearchKeyWordManager.SearchKeyWordManagerListener(){

			@Override
			public void onKeyWordSearched(ArrayList<GpsInfo> infos) {
				// Clearing first makes each search replace the shown results instead of adding to
				// them.
				list.clear();
				list.addAll(infos);
				roundAdapter.notifyDataSetChanged();
			}});
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Finishes without setResult, so the caller receives the default cancelled result.
        if (id==R.id.btn_cancel){
            finish();
        }
    }

}
