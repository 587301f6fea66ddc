/*
 * List adapter for picking at most one reason. Each row shows the reason text with a checkbox, and
 * tapping either the row or the box toggles the single selection held in selectId. Rows are
 * redrawn through notifyDataSetChanged so every checkbox reflects selectId.
 */
package com.renvivia.view.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.MyBaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class ReasonAdapter extends MyBaseAdapter implements
		android.view.View.OnClickListener {

	private ArrayList<Reason> reasons;

	/**
	 * Position of the selected row, or -1 when nothing is selected.
	 */
	private int selectId = -1;

	public ReasonAdapter(Context context, ArrayList<Reason> reasons) {
		super(context);
		this.reasons = reasons;
	}

	@Override
	public int getCount() {
		return reasons.size();
	}

	@Override
	public Reason getItem(int position) {
		return reasons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public Reason getCheckReason(){
		Reason r = null;
		try{
			// With no selection, get(-1) throws and the caught exception leaves r null, so callers
			// receive null for nothing chosen.
			r = getItem(selectId);
		}catch(Exception e){
			
		}
		return r;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listitem_reason, parent,
					false);
			holder.root = (LinearLayout) convertView.findViewById(R.id.ll_root);
			holder.text = (TextView) convertView.findViewById(R.id.tv_text);
			holder.cb = (CheckBox) convertView.findViewById(R.id.cb);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Reason r = getItem(position);
		holder.text.setText(r.text);
		// The row and the checkbox both carry the position as their tag, which onClick reads back.
		holder.cb.setTag(position);
		holder.cb.setOnClickListener(this);
		holder.root.setOnClickListener(this);
		holder.root.setTag(position);

		// The checked state is set on every call because a recycled convertView may still show
		// another row's state.
		if (selectId == position) {
			holder.cb.setChecked(true);
		} else {
			holder.cb.setChecked(false);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {

		int checkedId = (Integer) v.getTag();
		// 只允许 只选择一个
		if (selectId == checkedId) {
			selectId = -1;
		} else {
			selectId = checkedId;
		}
		
		notifyDataSetChanged();
	}

	private static class ViewHolder {
		LinearLayout root;
		TextView text;
		CheckBox cb;
	}

	public static class Reason implements Serializable {

		private static final long serialVersionUID = 1L;

		public Reason(int id, String text) {
			super();
			this.id = id;
			this.text = text;
		}

		int id;
		public String text;
		boolean isChecked;
	}
}
