/*
 * Abstract screen for choosing shops. It lists shops loaded through the base list activity, lets
 * the user search by keyword, and keeps the chosen shops as thumbnails in a horizontal strip.
 * Choices arrive as the "objData" list and are toggled by the adapter's check callback or removed
 * by tapping a thumbnail. Two maps keyed by the shop id as a string, one for thumbnail views and
 * one for image URLs, are always changed together. On finishing, the selection is returned as
 * "objData" with RESULT_OK, and subclasses decide what a plain row click does.
 */
package com.renvivia.view.ui.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.model.shop.ShopInfoBean;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.BaseListActivity;
import com.renvivia.view.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;

public abstract class PriorityPutShopListActivity extends BaseListActivity {

	/**
	 * Shops shown in the list; dealNetData appends each loaded batch here.
	 */
	protected ArrayList<ShopInfoBean> datas;
	private PriotityShopAdapter adapter;
	private EditText search;
	/**
	 * Set on a search action and reset to empty when the field is cleared; subclasses can read it.
	 */
	protected String keyword = "";

	protected long shopId;

	private GpsInfo gpsInfo;

	/**
	 * Shops selected before this screen opened, taken from the "objData" extra; may be null.
	 */
	private ArrayList<ShopInfoBean> fromdatas;

	private LinearLayout selectedContent;
	private HorizontalScrollView selectedHSV;
	/**
	 * Maps each selected shop id to its image URL; createData turns this map into the result.
	 */
	private HashMap<String, String> SelectedMap = new  HashMap<String, String>();
	/**
	 * Maps each selected shop id to its thumbnail view in selectedContent; it holds the same keys
	 * as SelectedMap.
	 */
	private HashMap<String, View> selected = new HashMap<String, View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_priority_put_shop);

		fromdatas = (ArrayList<ShopInfoBean>) getIntent().getSerializableExtra(
				"objData");

		gpsInfo = (GpsInfo) getIntent().getSerializableExtra("gpsInfo");

		initUI();
		initData();
	}

	@Override
	protected void initUI() {
		super.initUI();
		nextListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("objData",
						createData());
				setResult(RESULT_OK, data);
				finish();
			}
		};
		initActionBar();
		setNextTitle("完成");
		
		findListView();

		selectedHSV = (HorizontalScrollView) findViewById(R.id.hsv);
		selectedContent = (LinearLayout) findViewById(R.id.ll_selected_content);

		search = (EditText) findViewById(R.id.et_search);
	}

	private GpsInfo getGpsInfo() {
		return gpsInfo;
	}

	/**
	 * getLon and getLat require the "gpsInfo" extra to have been supplied.
	 */
	public double getLon() {
		return getGpsInfo().getLongitude();
	}

	public double getLat() {
		return getGpsInfo().getLatitude();
	}

	/**
	 * Builds result beans that hold only the id and the image URL. Every key must be a numeric
	 * string for parseInt, and the list order follows HashMap iteration rather than the order of
	 * selection.
	 */
	private ArrayList<ShopInfoBean> createData() {
		ArrayList<ShopInfoBean> full = new ArrayList<ShopInfoBean>();
		for (String key : SelectedMap.keySet()) {
			ShopInfoBean map = new ShopInfoBean();
			map.setId(Integer.parseInt(key));
			map.setImg(SelectedMap.get(key).toString());
			full.add(map);
		}
		return full;
	}

	@Override
	protected CharSequence getTitleText() {
		return "选择投放商户";
	}

	@Override
	protected void initData() {
		super.initData();
		// The int extra is widened to long and passed on to the adapter.
		shopId = getIntent().getIntExtra("id", 0);

		datas = new ArrayList<ShopInfoBean>();

		adapter = new PriotityShopAdapter(getActivity(), datas);
		listview.setAdapter(adapter);
		adapter.setShopId(shopId);
		adapter.updateViewBySelected(fromdatas);

		adapter.setOnItemCheckChangedListener(new PriotityShopAdapter.OnItemCheckChangedListener() {
					@Override
					public void onItemCheckChangedListener(ImageView v, String pos, Map<String, Object> mSelectedMap) {
						// Fired when a row's check state changes; toggles that shop's thumbnail
						// and its entries in both maps.
						addSelectedMerchantToHSV(v, pos, mSelectedMap);
					}
				});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ShopInfoBean bean = (ShopInfoBean) parent.getAdapter().getItem(position);
				if (bean != null) {
					onItemClickListener(bean);
				}
			}
		});
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
				// A search hides distances in the rows and reloads with the typed keyword.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					keyword = search.getText().toString();
					// 搜索结果不显示距离
					adapter.setShowDistance(false);
					loadData(true);
				}
				// Returning true consumes every editor action, not just search.
				return true;
			}
		});
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field restores the unfiltered list with distances shown; non-empty
				// edits wait for the search action.
				if (TextUtils.isEmpty(s.toString())) {
					keyword = "";
					adapter.setShowDistance(true);
					loadData(true);
				}
			}
		});
		// 显示已选商户并加载数据
		addSelectedMerchantToHSVByFromdatas(fromdatas);
		// The strip is built from the preselected shops before the first load is requested.
		loadData(true);
	}

	@SuppressWarnings("unchecked")
	protected void dealNetData(Map<String, Object> map) {

		ArrayList<LinkedTreeMap<String, Object>> hongbaos = (ArrayList<LinkedTreeMap<String, Object>>) map.get("records");
		ArrayList<ShopInfoBean> bs = null;
		try {
			// Converts the raw "records" maps into beans. Any conversion exception leaves bs null,
			// so nothing is appended, but the list is still refreshed.
			bs = (ArrayList<ShopInfoBean>) JsonManager.getTData(hongbaos, ShopInfoBean.class);
		} catch (JsonGenerationException e) {
		} catch (JsonMappingException e) {
		} catch (IOException e) {
		}

		if (bs != null && !bs.isEmpty()){
			datas.addAll(bs);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 切换商户在已选列表中的显示
	 */
	private void addSelectedMerchantToHSV(ImageView v, String id, Map<String, Object> mSelectedMap) {
		// Acts as a toggle: a shop already in the strip is removed from the strip and from both
		// maps; otherwise a thumbnail is added.
		if (selected.get(id) != null) {
			selectedContent.removeView(selected.get(id));
			selected.remove(id);
			SelectedMap.remove(id);
		} else {
			View view = LayoutInflater.from(getActivity())
					.inflate(R.layout.layout_shop_image_name, null);
			ImageView image = (ImageView) view.findViewById(R.id.image_icon);
			view.setTag(id + "");

			// Reuses the drawable already shown in the list row instead of loading the image
			// again.
			image.setImageDrawable(v.getDrawable());

			selected.put(id + "", view);
			// The URL comes from the adapter's map, so that map must hold an entry for this id.
			SelectedMap.put(id, mSelectedMap.get(id).toString());

			// Each thumbnail is 75dp wide with 5dp margins on both sides, converted to pixels for
			// the screen density.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					StringUtil.dip2px(getActivity(), 75),
					LinearLayout.LayoutParams.MATCH_PARENT);
			int left = StringUtil.dip2px(getActivity(), 5);
			lp.setMargins(left, 0, left, 0);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String id = v.getTag().toString();
					if (selected.get(id) != null) {
						selectedContent.removeView(selected.get(id));
						selected.remove(id);
						SelectedMap.remove(id);
						// Reports the removal to the adapter as well, since this path does not go
						// through its check callback.
						adapter.updateViewByDelete(id);
					}
				}
			});
			selectedContent.addView(view, lp);
		}
	}

	private void addSelectedMerchantToHSVByFromdatas(ArrayList<ShopInfoBean> fromdatas) {
		if (fromdatas != null && fromdatas.size() != 0) {
			// Clears the strip first so it holds only the preselected shops.
			selectedContent.removeAllViews();
			for (ShopInfoBean map : fromdatas) {

				View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shop_image_name, null);
				ImageView image = (ImageView) view.findViewById(R.id.image_icon);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setTag(map.getId() + "");

				ImageLoader.getInstance().displayImage(map.getImg(), image,
						DisplayOptions.getDefaultThumbOption(R.drawable.ic_shop_default));

				selected.put(map.getId() + "", view);
				String img = "";
				// A missing image is stored as an empty string, so createData never calls toString
				// on null for these entries.
				if (!TextUtils.isEmpty(map.getImg())) {
					img = map.getImg();
				}
				SelectedMap.put(map.getId() + "", img);

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						StringUtil.dip2px(getActivity(), 75),
						LinearLayout.LayoutParams.MATCH_PARENT);
				int left = StringUtil.dip2px(getActivity(), 5);
				lp.setMargins(left, 0, left, 0);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String id = v.getTag().toString();
						if (selected.get(id) != null) {
							selectedContent.removeView(selected.get(id));
							selected.remove(id);
							SelectedMap.remove(id);
							adapter.updateViewByDelete(id);
						}
					}
				});
				selectedContent.addView(view, lp);
			}
		}
	}

	/**
	 * Called with the bean of a tapped list row; null items are skipped before this call.
	 */
	public abstract void onItemClickListener(ShopInfoBean shopBean);

}
