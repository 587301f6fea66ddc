/*
 * Shows visibleItems rows around currentItem as child views built by the adapter, and rebuilds all
 * of them whenever the adapter, the row count, the cyclic flag or the current item changes.
 * setCurrentItem is the single place that changes the item and notifies change listeners. A drag
 * is measured from the touch-down point in whole item heights, and a tap uses the click listener
 * of the row touched; both wrap their changes in startScrolling and finishScrolling, which share
 * the scrolling flag so each turn is reported once.
 */
package com.renvivia.view.dialog.datetime.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivia.view.dialog.datetime.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of items around the current one. Dragging up or down turns it one item per item
 * height; a tap on an item above or below turns it to that item. Listeners hear the start of a
 * turn, each change of the current item and the end of the turn.
 */
public class WheelView extends LinearLayout {
	private WheelViewAdapter viewAdapter;
	/**
	 * Row count shown; an even number still shows one more row, because rows run from half above
	 * to half below.
	 */
	private int visibleItems = 5;
	private int currentItem = 0;
	private boolean cyclic = false;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	/**
	 * Touch-down position and the item current at that moment, the base for counting steps during
	 * a drag.
	 */
	private float downY;
	private int downItem;
	private boolean scrolling;

	public WheelView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// Keeps currentItem inside the new adapter's range, for example 0 when the new list is
		// shorter.
		if (viewAdapter == null || currentItem >= viewAdapter.getItemsCount()) {
			currentItem = 0;
		}
		rebuild();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		rebuild();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Past the ends the index wraps round on a cyclic wheel and is ignored on another.
	 */
	public void setCurrentItem(int index) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		if (cyclic) {
			// Wraps both ways: with 12 items, -1 gives ((-1 % 12) + 12) % 12 = 11 and 13 gives 1.
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return;
		}
		// Setting the current item again does nothing and notifies no one; views are rebuilt
		// before listeners run, so they see the new rows.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			rebuild();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void rebuild() {
		// Every row is made anew, with null passed as convertView, so adapters never get a view to
		// reuse.
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		// For 5 visible items half is 2, so rows for currentItem - 2 through currentItem + 2 are
		// built.
		int half = visibleItems / 2;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			// On a non-cyclic wheel an index outside 0..count-1 is kept as is and gets an empty
			// item below.
			int index = cyclic && count > 0 ? ((i % count) + count) % count : i;
			View item = index >= 0 && index < count ? viewAdapter.getItem(index, null, this)
					: viewAdapter.getEmptyItem(null, this);
			if (item instanceof TextView) {
				((TextView) item).setTextColor(i == currentItem ? Color.BLACK : Color.GRAY);
			}
			// Each row remembers its distance from the current item, which a tap turns into a
			// relative move.
			final int offset = i - currentItem;
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (offset != 0) {
						startScrolling();
						setCurrentItem(currentItem + offset);
						finishScrolling();
					}
				}
			});
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private int itemHeight() {
		int height = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
		// Before layout the first row has height 0, so 40 dp is used instead.
		return height > 0 ? height : (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			downItem = currentItem;
		}
		// The drag is taken from the rows only after the finger moves more than half an item
		// height, so shorter moves remain taps on a row.
		return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > itemHeight() / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				downItem = currentItem;
				return true;
			case MotionEvent.ACTION_MOVE:
				// Positive when the finger moves up; with 40-pixel rows, 90 pixels up gives (int)
				// 2.25 = 2, so the wheel moves two items forward.
				int steps = (int) ((downY - event.getY()) / itemHeight());
				// Once a turn has started, moves are applied even at zero steps, so dragging back
				// to the start returns to downItem.
				if (steps != 0 || scrolling) {
					startScrolling();
					// Counting from downItem rather than currentItem keeps each move absolute, so
					// repeated MOVE events don't add steps twice.
					setCurrentItem(downItem + steps);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				finishScrolling();
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	private void startScrolling() {
		// The flag makes started and finished fire only once per turn, however many moves happen
		// between them.
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}
}
