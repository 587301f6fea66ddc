/*
 * Shows the user's messages as a paged list titled "消息". onCreate sets the layout, then initUI
 * finds the list view and initData attaches the adapter and requests the first page. Each page
 * comes from getMessageList; onLoadFinish returns the response map, whose "records" are converted
 * to MessageModel and appended to datas.
 */
package com.dalrilor.coupon.customer.ui.mine.message;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvivia.base.model.MessageModel;
import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerUserLogicImp;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.view.ui.uiframe.BaseListActivity;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.ui.adapter.MessageAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class MessageActivity extends BaseListActivity {
	MessageAdapter adapter;
	private ArrayList<MessageModel> datas;

	@Override
	protected void onCreate(@Nullable Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_message);
		initUI();
		initData();
	}

	@Override
	protected void initUI() {
		super.initUI();
		this.initActionBar();
		findListView();
	}

	@Override
	protected void initData() {
		super.initData();
		datas = new ArrayList<MessageModel>();
		adapter = new MessageAdapter(this, datas);
		listview.setAdapter(adapter);
		loadData(true);
	}

	@Override
	protected void loadData(final boolean isRefresh) {
		super.loadData(isRefresh);
		// Without a PageInfo from loadReady no request is sent.
		final PageInfo tmp = this.loadReady(isRefresh);
		if (tmp != null) {
			CustomerUserLogicImp logic = new CustomerUserLogicImp(getActivity());
			logic.getMessageList(tmp, new NetCallBack() {

				@Override
				public void onFinish(NetResponseData response) {
					Map<String, Object> data = onLoadFinish(isRefresh, tmp,
							datas, response);
					// A null result from onLoadFinish skips both appending and the adapter
					// refresh.
					if (data != null) {
						@SuppressWarnings("unchecked")
						ArrayList<Map<String, Object>> map = (ArrayList<Map<String, Object>>) data
								.get("records");
						ArrayList<MessageModel> models = null;
						try {
							// An IOException is dropped silently, leaving models null, so no rows
							// are added, but the adapter is still notified.
							models = (ArrayList<MessageModel>) JsonManager
									.getTData(map, MessageModel.class);
						} catch (IOException e) {
						}
						if (models != null) {
							datas.addAll(models);
						}
						adapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	@Override
	protected CharSequence getTitleText() {
		return "消息";
	}
}
