/*
 * Lists the user's bills a page at a time and opens a detail screen for the one tapped. initData
 * wires the adapter and item clicks. loadData then asks BaseListActivity for the page to fetch and
 * appends the parsed records to datas. A bill with receive status 1 opens BillPaySuccessActivity
 * for a result, and an OK result for BILL_CHANGE reloads the list as a refresh.
 */
package com.dalrilor.coupon.customer.ui.mine.myexpend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerPayLogicImp;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.view.ui.uiframe.BaseListActivity;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.model.BillModel;
import com.dalrilor.coupon.customer.ui.adapter.MyExpendAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

public class MyExpendActivity extends BaseListActivity {
	/**
	 * The request code of a bill's details; an OK result refreshes the list.
	 */
	public static final int BILL_CHANGE = 1234;
	MyExpendAdapter adapter;
	/**
	 * Rows shown by the adapter; the response callback appends each page's records here.
	 */
	private ArrayList<BillModel> datas;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myexpend);
		initUI();
		initData();
	}
	

	@Override
	protected void initUI() {
				super.initUI();
				initActionBar();
				// onCreate runs initUI before initData, which sets the adapter and the click
				// listener on listview.
				findListView();
	}

	@Override
	protected void initData() {
		super.initData();
		datas = new ArrayList<BillModel>();
		adapter = new MyExpendAdapter(this, datas);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BillModel rp = (BillModel) parent.getItemAtPosition(position);
				if (rp != null) {
					Bundle bundle = new Bundle();
					bundle.putString("toOuterId", rp.getToOuterId());
					// isFromMe puts the detail screen in its customer-service mode, with the
					// consumer-detail title.
					bundle.putBoolean("isFromMe", true);
					// Status 1 opens the claim screen for a result, so a successful claim can
					// refresh this list; status 2 opens the claimed view, and any other status
					// does nothing.
					if (rp.getReceiveStatus() == 1) {						
						RedirectActivityResult(MyExpendActivity.this, BillPaySuccessActivity.class, bundle, BILL_CHANGE);
					} else if(rp.getReceiveStatus() == 2) {
						RedirectActivity(MyExpendActivity.this, BillGetHbSuccessActivity.class, bundle);
			
					}
				}
			}
		});
	
		loadData(true);
	}

	@Override
	protected void loadData(final boolean isRefresh) {
		super.loadData(isRefresh);
		final PageInfo tmp = loadReady(isRefresh);
		// A null page info means no request is made, so loading stops here.
		if (tmp == null)
			return;
		new CustomerPayLogicImp(this).BillListHBClient(tmp, new NetCallBack() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void onFinish(NetResponseData response) {
				// onLoadFinish gets datas and the response and returns the response map; when it
				// returns null, nothing is added.
				Map map = onLoadFinish(isRefresh, tmp, datas, response);
				if (map != null) {
					List<Map> recordsMap = (List<Map>) map.get("records");
					List<BillModel> list = null;
					try {
						// If mapping throws, the exception is printed and list stays null, so that
						// page adds no rows.
						list = JsonManager.getTData(recordsMap, BillModel.class);
					} catch (JsonGenerationException e) {
						e.printStackTrace();
					} catch (JsonMappingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (list != null && list.size() > 0) {
						datas.addAll(list);
						adapter.notifyDataSetChanged();
					}
				}

			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only an OK result for BILL_CHANGE triggers a refresh.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
					case BILL_CHANGE:
						// A refresh load, so the list picks up the bill whose red packets were
						// just claimed.
						loadData(true);
						break;
					default:
					break;
				}	
			}
	}


	@Override
	protected CharSequence getTitleText() {
		return "我的消费";
	}
}
