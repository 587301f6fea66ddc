/*
 * Single-choice list adapter for shop categories, where each row shows an optional icon and a
 * name. Each row stores its position as its view tag. A click reads the tag back, updates
 * selectedPos and selectedText, redraws the list, and then passes the position to the
 * OnItemClickListener. The row background follows each model's isCheck flag, not selectedPos, so
 * the highlight changes only when those flags change.
 */
package com.dalrilor.coupon.customer.controls.expandtabview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.utils.DisplayOptions;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.model.ShopCatModel;

import java.util.List;

/**
 * 列表单选适配器
 * 
 */
public class TextPicAdapter extends BaseAdapter {
	private List<ShopCatModel> mListData;
	/**
	 * -1 means nothing is selected. getSelectedPosition also returns -1 when this index is past
	 * the end of the list.
	 */
	private int selectedPos = -1;
	private String selectedText = "";
	private LayoutInflater inflater;
	private OnItemClickListener mOnItemClickListener;
	private View.OnClickListener onClickListener;
	private Context mContext;

	public TextPicAdapter(Context context, List<ShopCatModel> list) {
		this.inflater = LayoutInflater.from(context);
		mContext=context;
		mListData = list;
		init();
	}

	private void init() {
		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag holds the row position set in getView, so it unboxes as an Integer.
				selectedPos = (Integer) v.getTag();
				setSelectedPosition(selectedPos);
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, selectedPos);
				}
				
			}
		};
	}

	/**
	 * Positions at or past the list size are ignored, and the list is not redrawn.
	 */
	public void setSelectedPosition(int pos) {
		if (mListData != null && pos < mListData.size()) {
			selectedPos = pos;
			selectedText = mListData.get(pos).getName();
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Stores pos even when it is out of range, but updates selectedText only for a valid one. It
	 * skips the redraw, so the change appears on the next refresh.
	 */
	public void setSelectedPositionNoNotify(int pos) {
		selectedPos = pos;
		if (mListData != null && pos < mListData.size()) {
			selectedText = mListData.get(pos).getName();
		}
	}

	public int getSelectedPosition() {
		return (mListData != null && selectedPos < mListData.size()) ? selectedPos : -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View view = inflater.inflate(R.layout.viewtwo_lay, parent, false);
		LinearLayout lay_main = (LinearLayout) view.findViewById(R.id.lay_main);
		ImageView ivicon = (ImageView) view.findViewById(R.id.ivicon);
		TextView tvname = (TextView) view.findViewById(R.id.tvname);
		view.setTag(position);
		ShopCatModel bean = getItem(position);
		if (bean != null) {
			if (bean.getIsCheck()) {
				lay_main.setBackgroundColor(mContext.getResources().getColor(R.color.f));
			} else {
				lay_main.setBackgroundColor(mContext.getResources().getColor(R.color.e));
			}

			// The icon is loaded only while the image view has no drawable. An empty icon string
			// hides the view instead.
			if (ivicon.getDrawable() == null) {
				if (TextUtils.isEmpty(bean.getIcon())) {
					ivicon.setVisibility(View.GONE);
				} else {
					ivicon.setVisibility(View.VISIBLE);
					ImageLoader.getInstance()
							.displayImage(bean.getIcon(), ivicon,
									DisplayOptions.getDefaultThumbOption());
				}
			}
			tvname.setText(bean.getName());
			view.setOnClickListener(onClickListener);
		}
		return view;
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public ShopCatModel getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	public interface OnItemClickListener {
		public void onItemClick(View v, int position);
	}

}
