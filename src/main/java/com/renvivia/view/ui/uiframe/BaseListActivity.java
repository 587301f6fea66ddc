/*
 * Base for paged list screens built on PullListView. A subclass calls findListView to route
 * pull-to-refresh and load-more to loadData. It calls loadReady to get the page to request, or
 * null to skip, and passes the reply to onLoadFinish, which stops the indicator and on success
 * moves the new page state into info. Once registerReceiver has run, a local "updatedata"
 * broadcast only sets isRefresh for the subclass to act on. onDestroy unregisters the receiver.
 */
package com.renvivia.view.ui.uiframe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.view.R;
import com.renvivia.view.widget.listview.RefreshLoadListView.PullListView;

import java.util.List;
import java.util.Map;

public class BaseListActivity extends BaseActivity {
    public PullListView listview;
    public PageInfo info = new PageInfo();
    /**
     * True while a load was started by the user's pull gesture, so loadReady does not turn the
     * refresh indicator on a second time. loadReady clears it again.
     */
    private boolean isTounchFresh = false;

    public void findListView() {
        listview = (PullListView) findViewById(R.id.listview);
        listview.setIXListViewListener(new PullListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                setIsTounchFresh(true);
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
    }


    protected void loadData(boolean reallyRefresh) {

    }

    private void setIsTounchFresh(boolean b) {
        isTounchFresh = b;
    }

    /**
     * tmp first takes the paging fields from the response, then info copies tmp, so info only
     * moves forward after a successful reply.
     */
    public void copyPageInfo(PageInfo tmp, NetResponseData response) {
        tmp.copy(response);
        info.copy(tmp);
    }


    /**
     * Returns the response's data map on success, or null after a toast of the error message. On a
     * refresh, data is cleared only after success, so a failed refresh keeps the old rows. The
     * cast to the map type is unchecked.
     */
    public Map<String, Object> onLoadFinish(boolean isRefresh, PageInfo tmp, List<?> data, NetResponseData response) {
        if (!isRefresh) {
            listview.setLoading(false);
        } else {
            listview.setRefreshing(false);
        }
        Map<String, Object> responseData = null;
        if (response.isSuccess()) {
            copyPageInfo(tmp, response);
            if (isRefresh) {
                data.clear();
            }
            responseData = (Map<String, Object>) response.getData();
        } else {
            showToast(response.getMessage());
        }
        return responseData;
    }

    public PageInfo loadReady(boolean isRefresh) {
        PageInfo tmpPageInfo = null;
        if (!isNetWorkAvailable()) {
            // Whatever started this load stops its indicator.
            listview.setRefreshing(false);
            listview.setLoading(false);
            setIsTounchFresh(false);
            return tmpPageInfo;
        }
        if (isRefresh && !isTounchFresh) {
            listview.setRefreshing(true);
        } else {
            setIsTounchFresh(false);
        }
        // Works on a copy, so info stays unchanged until onLoadFinish accepts the reply. Example:
        // with info at page 2 and more data, load-more gives a copy at page 3, while a refresh
        // gives a copy put through PageInfo.reset.
        tmpPageInfo = new PageInfo(info);
        if (isRefresh) {
            tmpPageInfo.reset();
        } else {
            if (tmpPageInfo.hasMoreData()) {
                int pagenum = tmpPageInfo.getPageNum();
                pagenum += 1;
                tmpPageInfo.setPageNum(pagenum);
            } else {
                // With no more pages, this stops the loading indicator and returns null so the
                // caller skips the request.
                listview.setLoading(false);
                listview.setBanLoad(false);
                return null;
            }
        }
        return tmpPageInfo;
    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("updatedata".equalsIgnoreCase(action)) {
                isRefresh = true;
            }
        }
    };

    protected void registerReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                receiver, new IntentFilter("updatedata"));
    }

    protected void sendReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                new Intent("updatedata"));
    }

    /**
     * Set to true by the receiver; this class never clears it.
     */
    public boolean isRefresh = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                receiver);
    }
}
