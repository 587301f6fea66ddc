/*
 * Lists HongbaoModel red packets for a shop and, when isShow is set, lets the user tick packets to
 * apply against a payment. Selection state lives in three places that must stay in step: each
 * item's isCheck flag, the ids list of ticked packet ids, and _hbcost, the sum of ticked costs.
 * margincost is the limit a packet's cost is checked against before it can be ticked. The host
 * calls resetCost when the entered amount changes and upadteViewBy to restore an earlier
 * selection, and it receives each tick change through the onCheckBox callback. Costs are integers
 * that are shown divided by 100.
 */
package com.dalrilor.coupon.customer.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.base.utils.Utility;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.ui.myhongbao.MyHongbaodetials.HongbaoDetials;

import java.util.ArrayList;

public class ShopDetailsHBAdapter extends BaseAdapter {
    /**
     * Controls whether rows get a checkbox and click handlers; false gives a read-only list.
     */
    private Boolean isShow = false;
    private LayoutInflater inflater;
    private Context cxt;
    /**
     * Amount entered by the user; ticking is refused while it is zero or negative.
     */
    private float editPrice = 0;
    private ArrayList<HongbaoModel> datas;
    /**
     * Limit that a packet's cost must not exceed for the packet to be ticked.
     */
    private int margincost = 0;
    /**
     * Sum of the costs of ticked packets; getView also treats zero here as nothing ticked.
     */
    private int _hbcost = 0;
    /**
     * Receives the total and the id list after every tick attempt once an amount has been entered.
     */
    public onCheckBox cb;
    float mx = 0;
    float my = 0;

    /**
     * Ids of ticked packets; this same list object is handed to the callback.
     */
    ArrayList<Integer> ids = new ArrayList<Integer>();

    public ShopDetailsHBAdapter(Context cxt, ArrayList<HongbaoModel> list, float[] mansong, Boolean isShow) {
        this.inflater = LayoutInflater.from(cxt);
        this.cxt = cxt;
        this.datas = list;
        this.isShow = isShow;
        mx = 1.0f;
        my = 1.0f;

    }

    /**
     * Replaces the limit and redraws so the next tick uses the new value; the current selection is
     * kept.
     */
    public void setMargincost(int mcost) {

        this.margincost = mcost;
        this.notifyDataSetChanged();
    }

    /**
     * 更新页面最新的可用
     * 资金和额度
     * @param mcost
     */
    public void resetCost(int mcost,float editprice) {

        // Clearing _hbcost and ids drops the whole selection. The refresh below then clears each
        // item's isCheck as getView runs with _hbcost at zero.
        this.editPrice = editprice;
        this.margincost = mcost;
        this._hbcost = 0;
        ids.clear();

        this.notifyDataSetChanged();
    }
    /**
     * Ids are matched by int value against datas, and the break ticks each item at most once.
     * Items not listed keep their current flag, and ids absent from datas are ignored. For
     * userPayCost 5000 and matches costing 1000 and 500, _hbcost becomes 1500 and margincost 3500.
     * A null or empty list changes nothing.
     */
    public void upadteViewBy(ArrayList<Integer> idlist, int userPayCost) {
        //按传入的id恢复选中状态，并重新计算红包金额和剩余金额
        if (idlist != null && idlist.size() > 0 ) {
            ids.clear();
            int mcost = 0;

            for (HongbaoModel item : datas) {
                if (item != null) {
                    for (Integer mid : idlist) {
                        if (mid.intValue() == item.getId().intValue()) {
                            ids.add(item.getId());
                            item.setIsCheck(true);
                            mcost += item.getCost();
                            break;
                        }
                    }
                }
            }
            // When nothing matched, _hbcost and margincost keep their earlier values.
            if (ids != null && ids.size() > 0) {
                _hbcost = mcost;
                margincost = userPayCost - _hbcost;
            }
            notifyDataSetChanged();
        }

    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public HongbaoModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shopdetails_hb_item, parent, false);
            holder.lay_main = (LinearLayout) convertView.findViewById(R.id.lay_main);
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvcontent = (TextView) convertView.findViewById(R.id.tvcontent);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final HongbaoModel item = getItem(position);

        if (item != null) {

            ImageLoader.getInstance().displayImage(item.getImg(), holder.ivLogo, DisplayOptions.getDefaultThumbOption(R.drawable.default_hb));
            holder.tvTitle.setText(item.getName());
            if (item.getShop() != null && !TextUtils.isEmpty(item.getShop().getName())) {
                holder.tvcontent.setText(item.getShop().getName());
            } else {
                holder.tvcontent.setText("");
            }
            // Cost is scaled by 0.01 and truncated by the int cast, so 1250 shows as 12.
            holder.tvPrice.setText(cxt.getResources().getString(R.string.money_symbol) + (int) (item.getCost() * 0.01));
            if (item.getRemainNum() != null) {
                holder.tvState.setText("剩余 " + item.getRemainNum());
            }
            if (isShow) {
                holder.checkbox.setVisibility(View.VISIBLE);
                holder.checkbox.setEnabled(true);
                // While the sum is zero, every rendered item is unticked; this is how a selection
                // cleared by resetCost reaches the model.
                if (_hbcost == 0) {
                    item.setIsCheck(false);
                }
                if (item.getIsCheck()) {
                    holder.checkbox.setChecked(true);
                } else {
                    holder.checkbox.setChecked(false);
                }

                holder.checkbox.setTag(item);
                // The listener closes over this row's item, so it is set again on each bind to
                // follow a recycled view to its new item.
                holder.checkbox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // A CheckBox toggles itself when clicked, so the refresh puts it back to
                        // the model's state when no amount has been entered.
                        if (editPrice <= 0) {
                            Toast.makeText(cxt, "请输入金额！", Toast.LENGTH_SHORT).show();
                            notifyDataSetChanged();
                        } else {

                                if (item.getIsCheck()) {
                                    _hbcost = _hbcost - item.getCost();

                                    // getId returns an Integer, so remove(Object) drops that id by
                                    // value rather than treating it as an index.
                                    ids.remove(item.getId());
                                    item.setIsCheck(false);
                                } else if (margincost >= item.getCost()) {
                                    _hbcost = _hbcost + item.getCost();

                                    ids.add(item.getId());
                                    item.setIsCheck(true);
                                } else {
                                    // my is set to 1.0 in the constructor, so this check passes
                                    // unless the field is changed.
                                    if (my != 0) {
                                        Toast.makeText(cxt, "您再消费"
                                                + ((item.getCost() - margincost) > 0 ? Utility.roundTwo((item.getCost() - margincost) * 0.01) : 0.0)
                                                + "元即可领取红包", Toast.LENGTH_SHORT).show();

                                    }
                                }

                            // Called after a tick, after an untick, and also when a tick was
                            // refused, in which case the total is unchanged.
                            if (cb != null) {
                                cb.checkBoxBack(_hbcost, ids);
                            }
                        }

                    }
                });
                holder.lay_main.setTag(item);
                // Tapping the row reads the packet back from the view tag and opens
                // HongbaoDetials, with the packet under "hb" and isNoErwei set to true.
                holder.lay_main.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        HongbaoModel hb = (HongbaoModel) v.getTag();
                        if (hb != null) {

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("hb", hb);
                            bundle.putBoolean("isNoErwei", true);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            intent.setClass(cxt, HongbaoDetials.class);
                            cxt.startActivity(intent);
                        }
                    }
                });
            } else {
                // Only hides the checkbox; no listeners are set in this mode.
                holder.checkbox.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void setOnCheckBox(onCheckBox cb) {
        this.cb = cb;
    }

    /**
     * Implemented by the host to receive the ticked total in cost units and the live ids list.
     */
    public interface onCheckBox {
        public void checkBoxBack(int hongBaoprice, ArrayList<Integer> ids);

    }

    static class ViewHolder {
        LinearLayout lay_main;
        CheckBox checkbox;
        ImageView ivLogo;
        TextView tvcontent;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvState;

    }
}
