/*
 * Adds load-more to SwipeRefreshLayout: setmListView puts a scroll listener on the list, and
 * whenever the last row is visible loadMore calls onLoad. The loading flag allows one load at a
 * time until the caller clears it with setLoading(false); banLoad stops further loads, and no load
 * starts during a pull-to-refresh.
 */
package com.renvivia.view.widget.listview.RefreshLoadListView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull down to refresh, and when the list is scrolled to its last row, load more: onLoad is
 * called once and again only after setLoading(false). setBanLoad(true) stops loading more.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
	private ListView mListView;
	private OnLoadListener onLoadListener;
	private boolean loading;
	private boolean banLoad;

	public MySwipeRefreshLayout(Context context) {
		super(context);
	}

	public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmListView(ListView listView) {
		mListView = listView;
		// Replaces any scroll listener the list had before.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// With row 15 first, 5 visible and 20 in all, 15 + 5 >= 20 starts a load; an empty
				// list never does.
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					loadMore();
				}
			}
		});
	}

	private void loadMore() {
		if (!loading && !banLoad && !isRefreshing() && onLoadListener != null) {
			// Set before calling out, so scroll events during onLoad do not start a second load.
			loading = true;
			onLoadListener.onLoad();
		}
	}

	public void setOnLoadListener(OnLoadListener listener) {
		onLoadListener = listener;
	}

	/**
	 * The caller must pass false when a load ends, or no further load starts.
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void setBanLoad(boolean banLoad) {
		this.banLoad = banLoad;
	}

	public interface OnLoadListener {
		void onLoad();
	}
}
