/*
 * Wheel adapter for consecutive integers: index i stands for minValue + i, written with the format
 * when one is given and followed by the label when one is set. The count comes from the two bounds
 * alone.
 */
package com.renvivia.view.dialog.datetime.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The whole numbers from minValue to maxValue, each written with the format and followed by the
 * label.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private final int minValue;
	private final int maxValue;
	private final String format;
	/**
	 * Read at each getItem, so a label set after the wheel was built shows only on the next
	 * rebuild.
	 */
	private String label;

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			// With minValue 1, index 4 gives 5, written "05" with format "%02d".
			int value = minValue + index;
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		// Returns null out of range; the base getItem never asks for such an index.
		return null;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getItem(index, convertView, parent);
		if (label != null) {
			// Appended to the formatted number, so "05" with label "月" shows "05月".
			view.append(label);
		}
		return view;
	}

	@Override
	public int getItemsCount() {
		// Both ends count: 1 to 12 gives 12, and maxValue below minValue gives 0 or less.
		return maxValue - minValue + 1;
	}

	public int getMinValue() {
		return minValue;
	}

	public String getFormat() {
		return format;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
