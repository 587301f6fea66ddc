/*
 * Backs a list of plain text rows in which at most one row is marked as chosen. getView builds or
 * reuses a TextView per row and picks its background by comparing the row with selectedPosition. A
 * tap on a row sets selectedPosition, which refreshes every row, and then tells the
 * OnItemClickListener.
 */
package com.renvivia.view.widget.viewone;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Single-choice list of texts: the chosen row has the selected background, the others the normal
 * one. A tap chooses the row and tells the listener.
 */
public class TextAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> list;
	private final int selectedDrawable;
	private final int normalDrawable;
	/**
	 * -1 matches no row, so every row starts with the normal background.
	 */
	private int selectedPosition = -1;
	/**
	 * Size in sp; setTextSize refreshes nothing, so it shows only on rows bound after the call.
	 */
	private float textSize = 15;
	private OnItemClickListener mOnItemClickListener;

	public TextAdapter(Context context, List<String> list, int selectedDrawable, int normalDrawable) {
		this.context = context;
		this.list = list;
		this.selectedDrawable = selectedDrawable;
		this.normalDrawable = normalDrawable;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		// Rebinding all rows moves the selected background from the old row to the new one.
		notifyDataSetChanged();
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView; otherwise a new one is made.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setGravity(Gravity.CENTER_VERTICAL);
		// 12 dp in pixels; at density 2 that is 24 px, with 48 px on the left.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding * 2, padding, padding, padding);
		view.setText(getItem(position));
		view.setBackgroundResource(position == selectedPosition ? selectedDrawable : normalDrawable);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row is marked chosen before the listener runs, so the listener already sees
				// the new selection.
				setSelectedPosition(position);
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, position);
				}
			}
		});
		return view;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
