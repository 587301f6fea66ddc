/*
 * View-based wheel data: the item count, a view per index or an empty slot built with convertView
 * and parent, and observer registration for data changes.
 */
package com.renvivia.view.dialog.datetime.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

		int getItemsCount();

		View getItem(int index, View convertView, ViewGroup parent);

		View getEmptyItem(View convertView, ViewGroup parent);

		void registerDataSetObserver(DataSetObserver observer);

		void unregisterDataSetObserver(DataSetObserver observer);
	}
