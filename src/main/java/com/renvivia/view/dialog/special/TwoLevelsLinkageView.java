/*
 * Shows two lists side by side: top-level categories on the left and the children of the chosen
 * category on the right. Children come from a SparseArray keyed by a position value. twoClassify,
 * the right list's data, is refilled in place so its adapter sees the change after
 * notifyDataSetChanged. A pick is reported through OnSelectedListener, with isChecked set to true,
 * either from a child row or from a top row that has no children. setData relies on both adapters
 * that init builds in each constructor.
 */
package com.renvivia.view.dialog.special;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renvivia.view.R;
import com.renvivia.view.dialog.classify.TopClassify;
import com.renvivia.view.dialog.classify.TopClassifyAdapter;
import com.renvivia.view.dialog.classify.TwoClassifyAdapter;

import java.util.ArrayList;

public class TwoLevelsLinkageView extends LinearLayout {
	public interface OnSelectedListener {
		void onSelected(TopClassify classify);
	}
	public void setOnSelectedListener(OnSelectedListener listener)
	{
		mOnSelectListener = listener;
	}

	private static final int TOP_ICONS[] = new int[] {
		R.drawable.ic_food, R.drawable.ic_movie, 
		R.drawable.ic_ktv, R.drawable.ic_hotel, 
		R.drawable.ic_spot, R.drawable.ic_beauty,
		R.drawable.ic_sport};
	
	private ListView topListView; // 左侧分类ListView
	private ListView twoListView; // 右侧子分类ListView
	private TopClassifyAdapter topClassifyViewAdapter;
	private TwoClassifyAdapter twoClassifyViewAdapter;
	OnSelectedListener mOnSelectListener;
	
	/**
	 * These lists back the two adapters and are changed in place, never replaced, so the adapters
	 * always read current data.
	 */
	private ArrayList<TopClassify> topGroups = new ArrayList<TopClassify>();
	private ArrayList<TopClassify> twoClassify = new ArrayList<TopClassify>();
	/**
	 * setData replaces this with the caller's array, so the view and the caller share one
	 * instance.
	 */
	private SparseArray<ArrayList<TopClassify>> childrenGroups = new SparseArray<ArrayList<TopClassify>>();
	
	public TwoLevelsLinkageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public TwoLevelsLinkageView(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * Copies the top groups, adopts the children map and picks which children to show. A
	 * selectItem with a negative parentId is a top group, and its pos is used. Otherwise it is a
	 * child, and its parentPos picks the group. For example, a child with parentPos 2 highlights
	 * top row 2 and loads childrenGroups.get(2).
	 */
	public void setData(ArrayList<TopClassify> topGroups,
			SparseArray<ArrayList<TopClassify>> childrenGroups, TopClassify selectItem)
	{
		this.topGroups.clear();
		this.topGroups.addAll(topGroups);
		
		this.childrenGroups.clear();
		this.childrenGroups = childrenGroups;
		
		twoClassify.clear();
		int position = 0;
		if (selectItem != null) {
			if (selectItem.parentId < 0) {
				position = selectItem.pos;
				topClassifyViewAdapter.setSelectedPositionNoNotify(position);
				twoClassifyViewAdapter.setSelectedPositionNoNotify(0);
			} else {
				position = selectItem.parentPos;
				topClassifyViewAdapter.setSelectedPositionNoNotify(position);
				twoClassifyViewAdapter.setSelectedPositionNoNotify(selectItem);
			}
		} else {
			// With no selection, the first group's pos picks the children to load while row 0 is
			// highlighted. An empty top list loads none.
			position = topGroups.isEmpty() ? 0 : topGroups.get(0).pos;
			topClassifyViewAdapter.setSelectedPositionNoNotify(0);
			twoClassifyViewAdapter.setSelectedPositionNoNotify(0);
		}
		
		// 加载选中项的子分类
		if (topGroups.size() > 0 && childrenGroups.get(position) != null  
				&& childrenGroups.size() > 0) {
			twoClassify.addAll(childrenGroups.get(position));
		}
		
		// The highlights above were set without notifying, so these two calls redraw both lists
		// once.
		topClassifyViewAdapter.notifyDataSetChanged();
		twoClassifyViewAdapter.notifyDataSetChanged();
	}
	
	private void init(final Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		
		inflater.inflate(R.layout.layout_two_listview, this, true);
		
		twoListView = (ListView)findViewById(R.id.listView2);
		topListView = (ListView)findViewById(R.id.listView);
		
		
		topClassifyViewAdapter = new TopClassifyAdapter(context, topGroups);
		topListView.setAdapter(topClassifyViewAdapter);
		topClassifyViewAdapter.setOnItemClickListener(new TopClassifyAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(View view, int pos)
			{
				// Positions at or beyond the top list's size are ignored.
				if(pos < topGroups.size()){
					twoClassify.clear();
					// A top row with no children, or an empty child list, is itself the final
					// choice and is reported at once, but only when a listener is set.
					if ((childrenGroups.get(pos) == null || childrenGroups.get(pos).isEmpty()
							) && mOnSelectListener != null) {
						topGroups.get(pos).isChecked = true;
						mOnSelectListener.onSelected(topGroups.get(pos));
					}
					if (childrenGroups.get(pos) != null) {
						twoClassify.addAll(childrenGroups.get(pos));
					}
					twoClassifyViewAdapter.notifyDataSetChanged();
				}
			}
		});
		
		twoClassifyViewAdapter = new TwoClassifyAdapter(context, twoClassify);
		twoListView.setAdapter(twoClassifyViewAdapter);
		twoClassifyViewAdapter.setOnItemClickListener(
				new TwoClassifyAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(View view, int pos)
			{
				// pos indexes twoClassify, the list the right-hand adapter shows.
				TopClassify classify = twoClassify.get(pos);
				if (mOnSelectListener != null)
				{
					classify.isChecked = true;
					mOnSelectListener.onSelected(classify);
				}
			}
		});
	}
}
