/*
 * Lists HongbaoModel packets for a payment; each row shows the image, name, shop name and the cost
 * divided by 100 as a whole number. When isShow is true, each row gets a checkbox and a row tap
 * opens HongbaoDetials. Selecting a packet clears every other selection, and each accepted tap
 * reports the selected cost and the id list to the onCheckBox callback. The amount checked against
 * packet costs comes from resetCost, which also drops the current selection.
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

public class HbReduceAdapter extends BaseAdapter {

    private Context cxt;
    private LayoutInflater inflater;
    private ArrayList<HongbaoModel> datas;  // 红包列表对象
    private Boolean isShow = false;         // 是否显示checkbox
    /**
     * The click handler reads 0 as "no amount entered" and -1 as "amount below packet", and both
     * block selection; any other value allows it.
     */
    private float editPrice = 0;            // 订单支付金额
    /**
     * Amount each packet's cost is compared with; a packet can be selected only when hbCosts is at
     * least its cost.
     */
    private float hbCosts = 0;
    private int margincost = 0;
    /**
     * Cost of the currently selected packet, or 0 when none; while it is 0, getView clears the
     * check flag of every item it binds.
     */
    private int _hbcost = 0;
    float mx = 0, my = 0;

    /**
     * Ids of the selected packets; this same list object is handed to the callback.
     */
    ArrayList<Integer> ids = new ArrayList<Integer>();

    public void setMargincost(int margincost) {
        this.margincost = margincost;
        notifyDataSetChanged();
    }

    /**
     * Sets both the comparison amount and margincost to cost, drops the selection and redraws, so
     * every row rebinds with _hbcost 0 and shows unchecked.
     */
    public void resetCost(int cost, float editprice) {
        editPrice = editprice;
        hbCosts = cost;
        margincost = cost;
        _hbcost = 0;
        ids.clear();
        notifyDataSetChanged();
    }

    public HbReduceAdapter(Context cxt, ArrayList<HongbaoModel> list, float[] mansongrule, Boolean isShow) {
        inflater = LayoutInflater.from(cxt);
        this.cxt = cxt;
        this.datas = list;
        this.isShow = isShow;
        mx = 1.0f;
        my = 1.0f;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shopdetails_hb_item, parent, false);
            holder.lay_main = (LinearLayout) convertView.findViewById(R.id.lay_main);
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvcontent = (TextView) convertView.findViewById(R.id.tvcontent);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HongbaoModel item = getItem(position);
        if (item != null) {
            //显示红包logo,预加载大图
            ImageLoader.getInstance().displayImage(item.getImg(), holder.ivLogo, DisplayOptions.getDefaultThumbOption(R.drawable.default_hb));
            holder.tvTitle.setText(item.getName());
            if (item.getShop() != null && !TextUtils.isEmpty(item.getShop().getName())) {
                holder.tvcontent.setText(item.getShop().getName());
            } else {
                holder.tvcontent.setText("");
            }
            // Cost is divided by 100 and truncated, so a cost of 1999 shows as the money symbol
            // followed by 19.
            holder.tvPrice.setText(cxt.getResources().getString(R.string.money_symbol) + (int) (0.01 * item.getCost()));
            if (isShow) {
                holder.checkbox.setVisibility(View.VISIBLE);
                holder.checkbox.setEnabled(true);
                if (_hbcost == 0) {
                    item.setIsCheck(false);
                }
                if (item.getIsCheck()) {
                    holder.checkbox.setChecked(true);
                } else {
                    holder.checkbox.setChecked(false);
                }
                holder.checkbox.setTag(item);
                holder.checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The redraw after each warning rebinds the checkbox from the item's flag,
                        // undoing the visual toggle the tap already made.
                        if (editPrice == 0) {
                            Toast.makeText(cxt, "请输入金额", Toast.LENGTH_SHORT).show();
                            notifyDataSetChanged();
                        } else if (editPrice == -1) {
                            Toast.makeText(cxt, "消费金额小于红包金额", Toast.LENGTH_SHORT).show();
                            notifyDataSetChanged();
                        } else {
                            // Tapping a checked packet unchecks it and subtracts its cost. Tapping
                            // an unchecked one whose cost fits first clears every packet's flag
                            // and the id list, so the new packet becomes the only selection.
                            if (item.getIsCheck()) {
                                _hbcost = _hbcost - item.getCost();

                                ids.remove(item.getId());
                                item.setIsCheck(false);
                            } else if (hbCosts >= item.getCost()) {
                                _hbcost = 0;
                                for (HongbaoModel mitem : datas) {
                                    mitem.setIsCheck(false);
                                }
                                ids.clear();
                                ids.add(item.getId());
                                item.setIsCheck(true);
                                _hbcost = item.getCost();
                            } else {
                                // Shortfall in currency units: cost 5000 with hbCosts 3000 gives
                                // (5000 − 3000) × 0.01 = 20, rounded by Utility.roundTwo.
                                Toast.makeText(cxt, "您再消费" + Utility.roundTwo((double) (item.getCost() - hbCosts)*0.01) + "元即可使用该红包!", Toast.LENGTH_SHORT).show();
                            }

                            // The callback runs after every tap that passes the amount checks,
                            // including the shortfall case, but not after either warning.
                            if (cb != null)
                                cb.checkBoxBack(_hbcost, ids);
                        }
                    }
                });

                // Row taps open HongbaoDetials with the packet under "hb" and isNoErwei set to
                // true; this listener is only attached when checkboxes are shown.
                holder.lay_main.setTag(item);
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
                holder.checkbox.setVisibility(View.GONE);
            }
        }


        return convertView;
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

    static class ViewHolder {
        LinearLayout lay_main;
        ImageView ivLogo;
        TextView tvTitle;
        TextView tvState;
        TextView tvcontent;
        TextView tvPrice;
        CheckBox checkbox;
    }

    public onCheckBox cb;

    public interface onCheckBox {
        void checkBoxBack(int hbCost, ArrayList<Integer> ids); // 选择的总红包金额
    }

    public void setOnCheckBox(onCheckBox cb) {
        this.cb = cb;
    }
}
