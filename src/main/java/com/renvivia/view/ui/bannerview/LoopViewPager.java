package com.renvivia.view.ui.bannerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * A banner pager that goes round: a swipe past the last page comes back to the first, and back
 * from the first to the last.
 */
public class LoopViewPager extends ViewPager {
	private int count;
	private float downX;

	public LoopViewPager(Context context) {
		super(context);
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMadapter(PagerAdapter adapter, ArrayList<?> list) {
		count = list.size();
		setAdapter(adapter);
	}

	/**
	 * Keeps the pages next to the current one, so that going round shows them at once.
	 */
	public void setBoundaryCaching(boolean flag) {
		setOffscreenPageLimit(flag ? Math.max(1, count - 1) : 1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && count > 1) {
			float dx = ev.getX() - downX;
			int touchSlop = getWidth() / 4;
			if (dx < -touchSlop && getCurrentItem() == count - 1) {
				setCurrentItem(0, false);
				return true;
			} else if (dx > touchSlop && getCurrentItem() == 0) {
				setCurrentItem(count - 1, false);
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}
}
