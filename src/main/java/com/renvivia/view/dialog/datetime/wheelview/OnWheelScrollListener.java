package com.renvivia.view.dialog.datetime.wheelview;

/**
 * Wheel滚动监听器
 */
public interface OnWheelScrollListener {
    /**
     * 开始滚动的回调函数
     */
	void onScrollingStarted(WheelView wheel);
    
    /**
     * 结束滚动的回调函数
     */
	void onScrollingFinished(WheelView wheel);
}
