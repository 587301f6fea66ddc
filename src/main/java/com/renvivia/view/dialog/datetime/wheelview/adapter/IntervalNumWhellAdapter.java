/*
 * Numeric wheel adapter whose items step by a fixed interval from the minimum.
 */
package com.renvivia.view.dialog.datetime.wheelview.adapter;

import android.content.Context;

public class IntervalNumWhellAdapter extends NumericWheelAdapter {
	
	private int interval;

	public IntervalNumWhellAdapter(Context context, int minValue,
								   int interval, int maxValue, String format) {
		super(context, minValue, maxValue, format);
		this.interval = interval;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			// Minimum 0, interval 5 and index 3 give 15, printed "15" with "%02d". An index
			// outside the item count returns null.
			int value = getMinValue() + interval * index;
			return getFormat() != null ?
					String.format(getFormat(), value) : Integer.toString(value);
		}
		return null;
	}
	
}
