/*
 * A contract that takes in MotionEvents, reports whether scaling or dragging is in progress, and
 * notifies an OnGestureListener.
 */
package com.renvivia.view.widget.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean isScaling();

	boolean isDragging();

	void setOnGestureListener(OnGestureListener listener);

	boolean onTouchEvent(MotionEvent ev);

}
