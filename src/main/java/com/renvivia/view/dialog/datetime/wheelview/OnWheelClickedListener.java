package com.renvivia.view.dialog.datetime.wheelview;

/**
 * 点击监听.
 *
 */
public interface OnWheelClickedListener {

	/**
	 *
	 * @param wheel wheel view
	 * @param itemIndex 被点击的索引
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
