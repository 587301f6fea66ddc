/*
 * Library tab panel that lists strings through TextAdapter. setViewByData first clears earlier
 * rows, then builds the list only for a non-empty input, with row 0 preselected. A tap stores its
 * index and, when a listener is set, stores the row text and reports distance "", text and index
 * to the OnSelectListener at once. show scrolls to the last tapped row; hide does nothing.
 */
package com.renvivia.view.widget.viewone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renvivia.view.R;

import java.util.ArrayList;
import java.util.List;

public class ViewOne extends RelativeLayout implements ViewBaseAction {
	private Context mContext;
	private List<String> listData = new ArrayList<String>();
	private ListView mListView;
	private TextAdapter adapter;
	private final String[] itemsVaule = { "1", "2", "3", "4", "5", "6" };// 几公里子item显示值
	/**
	 * Value returned by getShowText until a row is tapped with a listener set.
	 */
	private String showText = "item1";
	private OnSelectListener mOnSelectListener;
	private String mDistance;
	private int chooseIndex = 0;

	public ViewOne(Context context) {
		super(context);
		mContext = context;
	}

	public ViewOne(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public ViewOne(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public String getShowText() {
		return showText;
	}

	/**
	 * 初始化控件
	 *
	 */
	public void setViewByData(List<String> listData) {
		// The list is stored even when it is null or empty, but init is then skipped. Earlier rows
		// are removed first, so a second call shows only the new list.
		this.listData = listData;
		removeAllViews();
		if (this.listData != null && this.listData.size() > 0) {
			init(mContext);
		}
	}

	@SuppressLint("NewApi")
	private void init(Context context) {
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_one, this, true);
		// Looked up again on each build, since removeAllViews dropped the previous list view.
		mListView = (ListView) findViewById(R.id.listView);
		adapter = new TextAdapter(mContext, listData,
				R.drawable.choose_item_right,
				R.drawable.choose_eara_item_selector);
		// Highlights row 0 to match the initial chooseIndex of 0. chooseIndex is not reset on
		// rebuild, so show may scroll to an earlier index.
		adapter.setSelectedPosition(0);
		adapter.setTextSize(17);
		mListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
					// Stored even without a listener, whereas showText changes only when one is
					// set.
					chooseIndex = position;
					if (mOnSelectListener != null) {
						showText = listData.get(position);
						mOnSelectListener.getValue("", listData.get(position),position);
					}
			}
		});
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	@Override
	public void show() {

		// Before a non-empty setViewByData, mListView is null and this does nothing.
		if (mListView != null) {
			mListView.setSelection(chooseIndex);//设置默认选中项
		}

	}

	@Override
	public void hide() {

	}

	public interface OnSelectListener {
		public void getValue(String distance, String showText,int index);
	}
}
