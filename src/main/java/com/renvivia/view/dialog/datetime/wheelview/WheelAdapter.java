/*
 * Text-based wheel data: item count, formatted text per index, and maximum length.
 */
package com.renvivia.view.dialog.datetime.wheelview;

public interface WheelAdapter {

	/**
	 * 获取适配器的条目数
	 *
	 */
	int getItemsCount();
	
	/**
	 * 获取条目的格式化文本
	 *
	 *
	 */
	String getItem(int index);
	
	int getMaximumLength();
}
