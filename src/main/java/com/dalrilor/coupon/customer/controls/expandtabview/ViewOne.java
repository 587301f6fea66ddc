/*
 * Tab panel that lists strings through TextAdapter, built once setViewByData supplies a non-empty
 * list, with the first row preselected. A row tap records its index. When a listener is set, the
 * tap also records the row's text and reports both at once to the OnSelectListener, with an empty
 * distance. show scrolls the list to the last tapped row; hide does nothing.
 */
package com.dalrilor.coupon.customer.controls.expandtabview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalrilor.coupon.customer.R;
import com.renvivia.view.widget.viewone.TextAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ViewOne extends RelativeLayout implements ViewBaseAction {
	private Context mContext;
	private List<String> listData = new ArrayList<String>();
	private ListView mListView;
	private TextAdapter adapter;
	private final String[] itemsVaule = { "1", "2", "3", "4", "5", "6" };// 几公里子item显示值
	/**
	 * Returned by getShowText until a row is tapped while a listener is set.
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
		// A null or empty list is stored but builds nothing. mListView stays null, so show has no
		// effect.
		this.listData = listData;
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
		mListView = (ListView) findViewById(R.id.listView);
		adapter = new TextAdapter(mContext, listData,
				R.drawable.choose_item_right,
				R.drawable.choose_eara_item_selector);
		// Highlights row 0 to match the initial chooseIndex of 0.
		adapter.setSelectedPosition(0);
		adapter.setTextSize(17);
		mListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
					// The index is kept even without a listener, while showText changes only when
					// one is set.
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

	public void show() {

		if (mListView != null) {
			mListView.setSelection(chooseIndex);//设置默认选中项
		}

	}

	public void hide() {

	}

	public interface OnSelectListener {
		public void getValue(String distance, String showText,int index);
	}
}
