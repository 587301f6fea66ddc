/*
 * Builds a vertical bar with a row of equal-width toggle tabs above one shared frame panel that
 * holds every drop-down view, and shows at most one of those views at a time. setValue rebuilds
 * the tabs and views from paired lists, and a tab click either closes its own open view or opens
 * it after closing any other. openPosition is the only state linking clicks, open, close and
 * onPressBack. Views that implement ViewBaseAction also get show and hide calls.
 */
package com.dalrilor.coupon.customer.controls.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.util.ArrayList;

/**
 * Filter bar: a row of tabs, one per title. A tab opens its view as a drop-down panel under the
 * row; the same tab, or back, closes it again.
 */
public class ExpandTabView extends LinearLayout {
	/**
	 * Parallel to views: index i of both lists belongs to the same title.
	 */
	private final ArrayList<ToggleButton> tabs = new ArrayList<ToggleButton>();
	private final ArrayList<View> views = new ArrayList<View>();
	private LinearLayout tabRow;
	private FrameLayout panel;
	/**
	 * Index of the shown view, or -1 when the panel is closed.
	 */
	private int openPosition = -1;

	public ExpandTabView(Context context) {
		super(context);
		init(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		tabRow = new LinearLayout(context);
		addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		panel = new FrameLayout(context);
		panel.setVisibility(GONE);
		addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setValue(ArrayList<String> titles, ArrayList<View> popupViews) {
		tabRow.removeAllViews();
		panel.removeAllViews();
		tabs.clear();
		views.clear();
		// Pairs stop at the shorter list: 3 titles and 2 views give 2 tabs, and the extra title is
		// dropped.
		for (int i = 0; i < titles.size() && i < popupViews.size(); i++) {
			final int position = i;
			ToggleButton tab = new ToggleButton(getContext());
			tab.setText(titles.get(i));
			tab.setTextOn(titles.get(i));
			tab.setTextOff(titles.get(i));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (openPosition == position) {
						close();
					} else {
						open(position);
					}
				}
			});
			// Zero width with weight 1 splits the row evenly between the tabs.
			tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			tabs.add(tab);
			View view = popupViews.get(i);
			view.setVisibility(GONE);
			panel.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			views.add(view);
		}
	}

	private void open(int position) {
		// Closing first hides the previous view and unchecks its tab, so only one view is shown at
		// a time.
		close();
		openPosition = position;
		tabs.get(position).setChecked(true);
		View view = views.get(position);
		view.setVisibility(VISIBLE);
		panel.setVisibility(VISIBLE);
		if (view instanceof ViewBaseAction) {
			((ViewBaseAction) view).show();
		}
	}

	private void close() {
		// With -1 there is nothing to hide, but the panel is still hidden and the state reset.
		if (openPosition >= 0) {
			View view = views.get(openPosition);
			if (view instanceof ViewBaseAction) {
				((ViewBaseAction) view).hide();
			}
			view.setVisibility(GONE);
			tabs.get(openPosition).setChecked(false);
		}
		panel.setVisibility(GONE);
		openPosition = -1;
	}

	public String getTitle(int position) {
		return tabs.get(position).getText().toString();
	}

	public void setTitle(String title, int position) {
		ToggleButton tab = tabs.get(position);
		tab.setTextOn(title);
		tab.setTextOff(title);
		tab.setText(title);
	}

	/**
	 * Closes the open panel; false when none was open.
	 */
	public boolean onPressBack() {
		if (openPosition < 0) {
			return false;
		}
		close();
		return true;
	}
}
