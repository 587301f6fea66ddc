/*
 * Forwards each scroll change of this ScrollView to one optional listener, passing only the new
 * and old vertical offsets; horizontal offsets are dropped.
 */
package com.dalrilor.coupon.customer.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener how far it has scrolled.
 */
public class AlpahScrollView extends ScrollView {
	/**
	 * Null until set; with no listener, scrolling still works and nothing is reported.
	 */
	private AlpahScrollViewListener listener;

	public AlpahScrollView(Context context) {
		super(context);
	}

	public AlpahScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAlpahScrollViewListener(AlpahScrollViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(this, t, oldt);
		}
	}

	public interface AlpahScrollViewListener {
		void onScrollChanged(AlpahScrollView v, int y, int oldy);
	}
}
