/*
 * Callback for a wheel whose value moves from oldValue to newValue.
 */
package com.renvivia.view.dialog.datetime.wheelview;

public interface OnWheelChangedListener {
    /**
     * 滚动事件的回调
     *
     */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
