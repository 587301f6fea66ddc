/*
 * Tab panel that shows a list of strings, a range seek bar and a next button, built only once
 * setViewByData supplies a non-empty list. Tapping a row only records its text and index. The
 * selection is reported to the OnSelectListener when the next button is pressed, always with an
 * empty category id. show scrolls the list back to the last recorded row.
 */
package com.dalrilor.coupon.customer.controls.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.controls.RangeSeekBar;
import com.renvivia.view.widget.viewone.TextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近
 * 
 */
public class SpecialView extends RelativeLayout implements ViewBaseAction {
	private Context mContext;
	private List<String> listData = new ArrayList<String>();// 根据id查看相应的列表数据
	private ListView mListView;// 一级分类菜单listview
	private TextAdapter adapter;
	/**
	 * Text sent on a next-button press if no row was recorded; the index then stays 0.
	 */
	private String showText = "item4";
	private OnSelectListener mOnSelectListener;
	private String mchoose;
	private Button nextBtn;
	private RangeSeekBar rangeSeekBarView;
	private int choseIndex = 0;
	public SpecialView(Context context) {
		super(context);
		mContext = context;
	}

	public SpecialView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public SpecialView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	/**
	 * 初始化控件
	 *
	 */
	public void setViewByData(List<String> listData) {
		this.listData = listData;
		if (this.listData != null && this.listData.size() > 0) { //只有当数据不为空的时候才进行初始化
			init(mContext);
		}
	}


	/**
	 * Inflates the layout into this view and wires the adapter and button. Because it runs only
	 * from a non-empty setViewByData, mListView stays null before data arrives, and show then does
	 * nothing.
	 */
	private void init(Context context) {
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.specialview, this, true);
		mListView = (ListView) findViewById(R.id.listView);
		rangeSeekBarView = (RangeSeekBar) findViewById(R.id.rangeSeekBarView);
		nextBtn = (Button) findViewById(R.id.nextBtn);
		adapter = new TextAdapter(mContext, listData,
				R.drawable.choose_item_right,
				R.drawable.choose_eara_item_selector);
		adapter.setTextSize(17);
		mListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// A row tap is recorded only once a listener is set. Taps before
				// setOnSelectListener leave showText and choseIndex unchanged.
				if (mOnSelectListener != null) {
					showText = listData.get(position);
					choseIndex = position;
				}
			}
		});
		
		nextBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Sends the last recorded row. For example, tapping row 2 and then pressing next
				// passes ("", listData.get(2), 2).
				mOnSelectListener.getValue("", showText,choseIndex);
			}
		});
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public void show() {
		if (mListView != null) {
			mListView.setSelection(choseIndex);//设置默认选中项
		}
	}

	public void hide() {

	}

	public interface OnSelectListener {
		public void getValue(String categoryId, String values,int index);
	}

}
