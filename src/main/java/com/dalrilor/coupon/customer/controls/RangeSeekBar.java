package com.dalrilor.coupon.customer.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The range bar of the special filter.
 */
public class RangeSeekBar extends SeekBar {

	public RangeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
