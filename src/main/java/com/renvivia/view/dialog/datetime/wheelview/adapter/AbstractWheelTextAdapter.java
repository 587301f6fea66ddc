/*
 * Base for wheel adapters that show one text per item. Subclasses give the count and getItemText;
 * this class turns each text into a centred TextView, reusing the given view when it is a
 * TextView, and stores any registered data-set observers in a list.
 */
package com.renvivia.view.dialog.datetime.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are texts, each shown in a centred TextView.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
	protected Context context;
	private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Called only with an index in 0..getItemsCount()-1 from getItem below.
	 */
	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Any view that is not a TextView, including null, is replaced by a new one.
		TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
		// Out-of-range indexes show an empty text instead of calling getItemText.
		view.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
		view.setText("");
		return view;
	}

	private TextView newTextView() {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		// The single-argument setTextSize uses sp, so the text scales with the user's font size.
		view.setTextSize(18);
		// Padding is in pixels, not dp.
		view.setPadding(0, 12, 0, 12);
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}
}
