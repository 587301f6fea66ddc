/*
 * Builds a two-column category picker: the left list shows parent categories, and the right list
 * shows the children of whichever parent was tapped. Tapping a child reports its id and name to an
 * OnSelectListener. Callers must call setData first, because it stores both lists and runs init,
 * which inflates the layout and creates both adapters; the list fields stay null until then, so
 * setDefaultSelect fails before setData. The parent click handler refills the shared childrenItem
 * list in place, so the same child adapter keeps showing it.
 */
package com.dalrilor.coupon.customer.controls.expandtabview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.model.ShopCatModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 自定义组合控件
 *
 */
public class ViewTwo extends LinearLayout implements ViewBaseAction {
	private ListView regionListView;
	private ListView plateListView;
	private ArrayList<String> groups = new ArrayList<String>();

	private TextPicAdapter parentAdapter;
	private TextPicAdapter sonAdapter;

	private OnSelectListener mOnSelectListener;

	/**
	 * Start rows for the left and right lists; nothing in this class changes them, so both lists
	 * open at row 0.
	 */
	private int tEaraPosition = 0;
	private int tBlockPosition = 0;

	private String showString = "不限";

	private LinkedList<ShopCatModel> childrenItem;
	/**
	 * Children of each parent, keyed by the parent's index in parentList and built once in init.
	 */
	private SparseArray<LinkedList<ShopCatModel>> children;

	Context con ;
	List<ShopCatModel> parentList =new ArrayList<>();
	List<ShopCatModel> sonList =new ArrayList<>();


	private int x = 0;
	private int y = 0;


	public ViewTwo(Context context) {
		super(context);
		childrenItem = new LinkedList<ShopCatModel>();
		children = new SparseArray<LinkedList<ShopCatModel>>();
		con = context;
	}

	public ViewTwo(Context context,AttributeSet attrs) {
		super(context, attrs);
		childrenItem = new LinkedList<ShopCatModel>();
		children = new SparseArray<LinkedList<ShopCatModel>>();
		con = context;
	}

	public void setData(List<ShopCatModel> parentList,List<ShopCatModel> sonList, ShopCatModel goalitem){
		this.parentList=parentList;
		this.sonList = sonList;
		init(con);
	}

	/**
	 * 初始化控件
	 * 
	 * @param context
	 */
	private void init(final Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.view_two, this, true);

		regionListView = (ListView) findViewById(R.id.listView);
		plateListView = (ListView) findViewById(R.id.listView2);

		// Copies each parent's children under its index. A parent with null children gets an empty
		// list. The parent at index 1 keeps at most its first two children, so if it has five,
		// only two are stored.
		for (int i = 0; i < parentList.size(); i++) {
			LinkedList<ShopCatModel> tItem = new LinkedList<ShopCatModel>();
			if(parentList.get(i).getChildren() !=null) {
				for (int i2 = 0; i2 <parentList.get(i).getChildren().size() ; i2++) {
					if (i == 1 ){
						if ( i2 < 2){
							tItem.add( parentList.get(i).getChildren().get(i2));
						}
					}else {
						tItem.add( parentList.get(i).getChildren().get(i2));
					}
				}
			}
			children.put(i, tItem);
		}

		parentAdapter = new TextPicAdapter(context, parentList);
		parentAdapter.setSelectedPositionNoNotify(tEaraPosition);
		regionListView.setAdapter(parentAdapter);
		 parentAdapter.setOnItemClickListener(new TextPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
				// This listener reads sonAdapter, which init assigns further down; that works
				// because taps only arrive after init returns. The position check skips rows that
				// have no built entry.
				if (position < children.size()) {
					childrenItem.clear();
					childrenItem.addAll(children.get(position));
					sonAdapter.notifyDataSetChanged();
					Log.e("--childrenItem---",""+childrenItem.size());
				}
            }
        });

		if (tEaraPosition < children.size()) {
			childrenItem.addAll(children.get(tEaraPosition));
		}

		sonAdapter = new TextPicAdapter(context, childrenItem);
		sonAdapter.setSelectedPositionNoNotify(tBlockPosition);
		plateListView.setAdapter(sonAdapter);

		 sonAdapter.setOnItemClickListener(new TextPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
				 if (mOnSelectListener != null && position < childrenItem.size() && childrenItem.get(position) != null) {
					 mOnSelectListener.getValue(childrenItem.get(position).getId()
							 , childrenItem.get(position).getName());
				 }
            }
        });


		// The label comes from sonList, not childrenItem, and any "不限" text is removed from it; if
		// sonList has no entry at tBlockPosition, the default "不限" is stripped to an empty string.
		if (tBlockPosition < sonList.size()) {
			showString = sonList.get(tBlockPosition).getName();
		}
		if (showString.contains("不限")) {
			showString = showString.replace("不限", "");
		}

		setDefaultSelect();
	}

	public void setDefaultSelect() {
		regionListView.setSelection(tEaraPosition);
		plateListView.setSelection(tBlockPosition);
	}

	public String getShowText() {

		return showString;
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public interface OnSelectListener {
		void getValue(int id, String name);
	}


	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}
}
