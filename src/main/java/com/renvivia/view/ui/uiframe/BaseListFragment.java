/*
 * Base fragment for a paged pull-to-refresh list. Subclasses override loadData, which the list's
 * pull and load-more callbacks call. loadReady(isRefresh) gives a copy of the page state to
 * request with, where null means skip. onLoadFinish takes that copy with the response, stops the
 * spinner and commits the paging into info only on success. A local "updatedata" broadcast sets
 * isRefresh on each fragment that called registerReceiver. findListView must run before loadReady
 * or onLoadFinish, which use listview without a null check.
 */
package com.renvivia.view.ui.uiframe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.view.R;
import com.renvivia.view.widget.listview.RefreshLoadListView.PullListView;

import java.util.List;
import java.util.Map;

public class BaseListFragment extends BaseFragment {
	public PullListView listview;
	public PageInfo info = new PageInfo();
	/**
	 * True while a pull gesture already shows the refresh header, so loadReady does not call
	 * setRefreshing(true) a second time; loadReady clears it again.
	 */
	private boolean isTounchFresh = false;
	public boolean isRefresh = false;
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(android.content.Context context, Intent intent) {
			if (intent != null) {
				if ("updatedata".equalsIgnoreCase(intent
						.getAction())) {
					isRefresh = true;
				}
				
			}
		}

	};

	public void findListView(View v) {
		listview = (PullListView) v.findViewById(R.id.listview);
		listview.setIXListViewListener(new PullListView.IXListViewListener() {
			public void onRefresh() {
				setIsTounchFresh(true);
				loadData(true);
			}
			public void onLoadMore() {
				loadData(false);
			}
		});
	}

	/**
	 * Empty hook for subclasses; true means a refresh, false means loading the next page.
	 */
	protected void loadData(boolean isRefresh) {
		
	}

	/**
	 * 如果是手动下拉刷新，那么就不要让listview手动再刷新一次
	 * 
	 * @param isTounchfresh
	 */
	private void setIsTounchFresh(boolean isTounchfresh) {
		isTounchFresh = isTounchfresh;
	}

	/**
	 * 将返回结果中的分页信息同步到当前分页信息
	 * */
	public void copyPageInfo(PageInfo tmp, NetResponseData result) {
		// Order matters: tmp takes the response's paging first, then info copies tmp, so info ends
		// with the request's page plus the server's paging.
		tmp.copy(result);
		info.copy(tmp);
	}

	/**
	 * 加载完成
	 */

	public Map<String, Object> onLoadFinish(boolean isRefresh, PageInfo tmp,
			List<?> mDatas, NetResponseData result) {
		Map<String, Object> data = null;
		if (!isRefresh)
			listview.setLoading(false);// 加载更多
		else
			listview.setRefreshing(false);// 下拉刷新
		if (result.isSuccess()) {
			copyPageInfo(tmp, result);
			if (isRefresh)
				mDatas.clear();
			// Unchecked cast; null is returned whenever the request failed, after its message is
			// shown as a toast.
			data = (Map<String, Object>) result.getData();
		} else {
			showToast(result.getMessage());
		}
		return data;
	}

	/**
	 * if empty -- set error view
	 */
	public boolean showEmpty(List<?> data, int resid) {
		boolean isEmpty = false;
		if (listview != null && data != null && resid > 0)
			if (data.isEmpty()) {
				listview.setEmptyView(resid);
				isEmpty = true;
			} else
				listview.removeEmptyView();
		return isEmpty;
	}
	/**
	 * refresh and load more prepare different page info
	 */
	public PageInfo loadReady(boolean isRefresh) {
		// Returns null when there is no network (the indicators stop then), or when loading more
		// with no further page (the footer is reset then).
		PageInfo tmpinfo = null;
		if (isNetWorkAvailable()) {

			// A refresh started in code shows the header itself; after a pull that already shows
			// it, or for a load-more, only the touch flag is cleared.
			if (isRefresh && !isTounchFresh) {
				listview.setRefreshing(true);
			} else
				setIsTounchFresh(false);
			tmpinfo = new PageInfo(info);
			if (isRefresh)
				tmpinfo.reset();
			else {
				if (tmpinfo.hasMoreData()) {
					// Example: with info at page 2 and more data, the request asks for page 3, and
					// info keeps page 2 until onLoadFinish commits a successful result.
					tmpinfo.setPageNum(tmpinfo.getPageNum() + 1);
				} else {
					resetRefresh();
					tmpinfo = null;
				}
			}
		} else {
			// Offline: whatever started this load stops its indicator.
			listview.setRefreshing(false);
			listview.setLoading(false);
			setIsTounchFresh(false);
		}
		return tmpinfo;
	}

	protected void resetRefresh() {

		if (this.listview != null) {
			listview.setLoading(false);
			listview.setBanLoad(false);
		}
	}
	
	/**
	 *  启动broadcastreceiver
	 */
	 protected void registerReceiver(){
		   LocalBroadcastManager.getInstance(getActivity()).
		   			registerReceiver(receiver,new IntentFilter("updatedata"));
	}
	 protected void sendReceiver(){
		 LocalBroadcastManager.getInstance(getActivity()).
	     			sendBroadcast(new Intent("updatedata"));
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}

	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).
		   								unregisterReceiver(receiver);
		super.onDestroy();
	}
}
