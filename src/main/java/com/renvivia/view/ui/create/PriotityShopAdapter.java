/*
 * Lists shops, each row with a thumbnail, name, fee, address, a distance that can be switched off,
 * two badge icons and a checkbox, and tracks the picked shops in selectedMap, keyed by shop id as
 * a decimal string. updateViewBySelected and updateViewByDelete change that map from outside and
 * redraw. getView sets every checkbox from the map on each bind, and a tap toggles the entry and
 * passes the row's icon view, id and the map to the listener.
 */
package com.renvivia.view.ui.create;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.model.shop.ShopInfoBean;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PriotityShopAdapter extends MyBaseAdapter implements CompoundButton.OnCheckedChangeListener {

	private ArrayList<ShopInfoBean> datas;

	/**
	 * Selection state outlives row views: a key that is present means checked. A null image is
	 * stored as an empty string, so values put by this class are never null.
	 */
	private Map<String, Object> selectedMap = new HashMap<>();

	private boolean isShowDistance = true;

	private OnItemCheckChangedListener mListener;

	/**
	 * Shop whose checkbox is hidden. It starts at 0, so until setShopId runs, a shop with id 0 has
	 * no checkbox.
	 */
	private long shopId;

	private boolean isSingleSelect;

	public PriotityShopAdapter(Context cxt, ArrayList<ShopInfoBean> datas) {
		super(cxt);
		this.datas = datas;
	}

	/**
	 * Merges the given shops into the selection without clearing earlier entries. A null or empty
	 * list leaves the map alone and skips the redraw, and null elements are passed over.
	 */
	public void updateViewBySelected(ArrayList<ShopInfoBean> mselectData) {
		if (null != mselectData) {
			if (mselectData.size() > 0) {
				for (ShopInfoBean map : mselectData) {
					if (map != null) {
						String s = map.getImg() == null ? "" : map.getImg().toString();
						selectedMap.put(map.getId() + "", s);
					}
				}
				notifyDataSetChanged();
			}
		}

	}

	public void updateViewByDelete(String id) {
		for (String key : selectedMap.keySet()) {
			if (key.equals(id)) {
				selectedMap.remove(id);
				notifyDataSetChanged();
				// Leaving the loop right after the removal keeps the changed key set from being
				// iterated again, which a HashMap iterator answers with
				// ConcurrentModificationException.
				break;
			}
		}
	}

	public int getCount() {
		return datas.size();
	}

	public ShopInfoBean getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	public void setIsSingleSelect(boolean isSingleSelect) {
		this.isSingleSelect = isSingleSelect;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listitem_priority_shop, parent, false);

			holder.imageIcon = (ImageView) convertView.findViewById(R.id.image_icon);
			holder.imageHongbao = (ImageView) convertView.findViewById(R.id.image_hongbao);
			holder.imageDis = (ImageView) convertView.findViewById(R.id.image_discount);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.free = (TextView) convertView.findViewById(R.id.tv_free);
			holder.adress = (TextView) convertView.findViewById(R.id.tv_addrs);
			holder.distance = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.cb = (CheckBox) convertView.findViewById(R.id.cb);
			holder.cb.setTag(R.id.btn_retry, false);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShopInfoBean map = this.getItem(position);

		ImageLoader.getInstance().displayImage(map.getThumbAvatarUrl(),
			holder.imageIcon,
			DisplayOptions.getDefaultThumbOption(R.drawable.ic_shop_default));

		holder.name.setText(map.getName());

		// The fee is divided by 100 before display, and a zero or negative fee shows nothing.
		if (map.getCustFee() > 0) {
			holder.free.setText((map.getCustFee() / 100) + "/人");
		} else {
			holder.free.setText("");
		}

		holder.adress.setText(map.getAddress());
		if (isShowDistance) {
			holder.distance.setText(map.getUIDistance());
		} else {
			holder.distance.setText("");
		}

		if (map.isHasHongBao()) {
			holder.imageHongbao.setVisibility(View.VISIBLE);
		} else {
			holder.imageHongbao.setVisibility(View.GONE);
		}

		if (map.isHasDiscount()) {
			holder.imageDis.setVisibility(View.VISIBLE);
		} else {
			holder.imageDis.setVisibility(View.GONE);
		}

		// 根据已选择的店铺设置选中状态
		boolean isChecked = false;
		Integer id;
		// Each key is parsed as an int and compared with the shop id, so every key must be a
		// decimal that fits in an int. The scan stops at the first match, and an empty map leaves
		// the box unchecked.
		for (String s_id : selectedMap.keySet()) {
			id = Integer.parseInt(s_id);
			if (id.intValue() == map.getId()) {
				isChecked = true;
				break;
			}
		}
		holder.cb.setChecked(isChecked);
		// The row's id, icon view and image string are stored on the checkbox on every bind,
		// because a recycled row would otherwise carry the previous shop's values into the click
		// handler.
		holder.cb.setTag(R.id.tag_first, map.getId() + "");
		holder.cb.setTag(R.id.tag_second, holder.imageIcon);

		String img = map.getImg() == null ? "" : map.getImg().toString();

		holder.cb.setTag(R.id.tag_third, img);

		// A click listener is used instead of a checked-change listener, so the setChecked call
		// above, made while binding, does not change the selection and only a user tap does. The
		// box flips its own checked state on tap, and the map is toggled alongside it.
		holder.cb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View buttonView) {

				String mid = (String) buttonView.getTag(R.id.tag_first);
				String img = (String) buttonView.getTag(R.id.tag_third);

				// An existing entry is removed, whether or not its shop has an image. One stored
				// without a value is put again with the current image.
				if (selectedMap.containsKey(mid)) {
					if (selectedMap.get(mid) != null) {
						selectedMap.remove(mid);
					} else {
						selectedMap.put(mid, img);
					}
				} else {
					selectedMap.put(mid, img);
				}
				if (mListener != null) {
					mListener.onItemCheckChangedListener((ImageView) buttonView.getTag(R.id.tag_second),
						(String) buttonView.getTag(R.id.tag_first), selectedMap);
				}
			}
		});

		// INVISIBLE rather than GONE keeps the box's space, so this row lines up with the others.
		if (shopId == map.getId()) {
			holder.cb.setVisibility(View.INVISIBLE);
		} else {
			holder.cb.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	public void setShowDistance(boolean isShowDistance) {
		this.isShowDistance = isShowDistance;
	}

	public void setOnItemCheckChangedListener(OnItemCheckChangedListener mListener) {
		this.mListener = mListener;
	}

	public interface OnItemCheckChangedListener {
		public void onItemCheckChangedListener(ImageView imageView, String id, Map<String, Object> selectedMap);
	}

	public void setShopId(long shopId) {
		this.shopId = shopId;
	}

	static class ViewHolder {
		ImageView imageIcon, imageHongbao, imageDis;
		TextView name, free, adress, distance;
		CheckBox cb;
	}

}
