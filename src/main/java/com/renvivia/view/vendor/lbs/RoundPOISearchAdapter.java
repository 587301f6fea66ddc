/*
 * Renders a list of GpsInfo places, one row each with a title, a description and a check mark on
 * the selected row. The list is held by reference, so the owner changes it and calls
 * notifyDataSetChanged. The first row's title gets a "[位置]" prefix.
 */
package com.renvivia.view.vendor.lbs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.MyBaseAdapter;

import java.util.ArrayList;

public class RoundPOISearchAdapter extends MyBaseAdapter {
	private ArrayList<GpsInfo> list;
	public RoundPOISearchAdapter(Context context, ArrayList<GpsInfo> list) {
		super(context);
		this.list = list;
	}

	/**
	 * Starts at 0, so the first row shows the check mark until updateCheckedItem changes it.
	 */
	private int selectedPos = 0;

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public GpsInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}


	public void updateCheckedItem(int pos) {
		// Redraws only when the selection actually moves.
		if (pos != selectedPos) {
			selectedPos = pos;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a holder is built and tagged only for a new view, and later calls
		// reuse it.
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listitem_search_poi_round,
					parent, false);

			holder.title = (TextView) convertView
					.findViewById(R.id.tv_addr);
			holder.description = (TextView) convertView
					.findViewById(R.id.tv_district);

			holder.isChecked = (ImageView) convertView
					.findViewById(R.id.image_is_checked);

			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();

		GpsInfo gpsInfo = getItem(position);
		if (position==0){
			holder.title.setText("[位置]  "+gpsInfo.getTitle());
		}else {
			holder.title.setText(gpsInfo.getTitle());
		}
		holder.description.setText(gpsInfo.getDescription());

		// Both branches set visibility, because a recycled row may still show the mark from its
		// earlier position.
		if (selectedPos == position) {
			holder.isChecked.setVisibility(View.VISIBLE);
		} else {
			holder.isChecked.setVisibility(View.GONE);
		}

		return convertView;
	}

	private static class ViewHolder {
		public TextView title;
		public TextView description;
		ImageView isChecked;
	}

}
