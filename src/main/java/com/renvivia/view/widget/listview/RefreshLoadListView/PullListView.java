/*
 * Wraps a ListView that is inflated inside a MySwipeRefreshLayout, and forwards the refresh and
 * load-more callbacks to a single IXListViewListener. The empty-state container is added to the
 * FrameLayout first, so the refresh layout is drawn on top of it. The setters pass calls through
 * to listview or msRefreshLayout and skip the call when the target is null. setEmptyView fills the
 * empty container with an inflated layout, and removeEmptyView clears it.
 */
package com.renvivia.view.widget.listview.RefreshLoadListView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renvivia.view.R;

public class PullListView extends FrameLayout {

    /**
     * Stored only when a non-null adapter is given to setAdapter.
     */
    public ListAdapter adapter;
    public ListView listview;
    public LinearLayout emptyView;
    public MySwipeRefreshLayout msRefreshLayout;
    public ScrollUpDown scrollUpDown;
    private IXListViewListener mListViewListener;
    private Context context;

    public PullListView(Context context) {
        super(context);

    this.context = context;
        this.init(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init(context);
    }

    private void init(final Context mcontext) {
        emptyView = new LinearLayout(mcontext);
        emptyView.setGravity(Gravity.CENTER);
        this.addView(emptyView);
        // Because it is inflated without a parent, the root's XML layout params are not applied;
        // addView at the end of init gives it the FrameLayout's default params instead.
        msRefreshLayout = (MySwipeRefreshLayout) LayoutInflater.from(mcontext).inflate(R.layout.myswiperefreshlayout, null, false);
        listview = (ListView) msRefreshLayout.findViewById(R.id.mylistview);
        // Hands the inner list to the refresh layout before any listeners are attached.
        msRefreshLayout.setmListView(listview);
        msRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The listener is looked up on each callback, so a pull made before
                // setIXListViewListener is called does nothing beyond the layout's own animation.
                if (mListViewListener != null) {
                    mListViewListener.onRefresh();
                }
            }
        });
        msRefreshLayout.setOnLoadListener(new MySwipeRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                if (mListViewListener != null) {
                    mListViewListener.onLoadMore();
                }
            }
        });

        this.addView(msRefreshLayout);
    }

    public void setScrollUpDown(ScrollUpDown scrollUpDown) {
        this.scrollUpDown = scrollUpDown;
    }

    public void addHeaderView(View view) {
        if (listview != null) {
            // The header is added with no data object and as not selectable, so it does not act as
            // a clickable list item.
            listview.addHeaderView(view, null, false);
        }

    }

    /**
     * Sets the refresh state.
     *
     * @param isRefreshing true if the layout should be showing the
     *                     "refreshing" progress.
     */
    public void setRefreshing(boolean isRefreshing) {
        if (msRefreshLayout != null) {
            if (isRefreshing) {
                // Turning refreshing on is posted to the view's queue, which lets the indicator
                // show even when this is called before the first layout; turning it off happens at
                // once. As a result, setRefreshing(true) followed straight away by
                // setRefreshing(false) ends with the spinner showing, because the posted call runs
                // last.
                msRefreshLayout.post(new Runnable() {

                    @Override
                    public void run() {
                        msRefreshLayout.setRefreshing(true);
                    }
                });
            } else {
                msRefreshLayout.setRefreshing(false);
            }
        }
    }

    public void setRefreshEnabled(boolean enable) {
        if (msRefreshLayout != null) {
            // Disabling the swipe layout blocks the pull-to-refresh gesture.
            msRefreshLayout.setEnabled(enable);
        }
    }

    public void setLoading(boolean isLoading) {
        if (msRefreshLayout != null) {
            msRefreshLayout.setLoading(isLoading);
        }
    }

    public void setBanLoad(boolean isBanLoad) {
        if (msRefreshLayout != null) {
            msRefreshLayout.setBanLoad(isBanLoad);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        // A null adapter is ignored, so the previous adapter stays in place and the list cannot be
        // cleared this way.
        if (adapter != null) {
            this.adapter = adapter;
            if (listview != null) {
                listview.setAdapter(adapter);
            }
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listview != null) {
            listview.setOnItemClickListener(listener);
        }
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        if (listview != null) {
            listview.setOnItemLongClickListener(listener);
        }
    }

    /**
     * res is a layout resource ID. Any earlier empty view is replaced, and since the view is
     * inflated without a parent, params are set explicitly so it fills the container.
     */
    public void setEmptyView(int res) {
        if (emptyView != null) {
            emptyView.removeAllViews();
            View view = LayoutInflater.from(this.context).inflate(res, null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            view.setLayoutParams(params);
            emptyView.addView(view);
        }

    }

    public void removeEmptyView() {
        // Does nothing when no empty view is shown.
        if (emptyView != null && emptyView.getChildCount() > 0) {
            emptyView.removeAllViews();
        }
    }

    /**
     * onRefresh is driven by the pull gesture, and onLoadMore by the refresh layout's load
     * callback.
     */
    public interface IXListViewListener {

        public void onRefresh();

        public void onLoadMore();
    }

    public interface ScrollUpDown {
        public void scrollUp();

        public void scrollDown();
    }

    //mSwipeRefreshLayout事件传递 方法
    public void setIXListViewListener(IXListViewListener l) {
        this.mListViewListener = l;
    }

}
