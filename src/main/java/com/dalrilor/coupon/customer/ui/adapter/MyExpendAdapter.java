/*
 * Binds a list of BillModel bills to rows of the listitem_mypay layout for a ListView. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag. Each bill row gets a logo and
 * title (taken from the bill's shop when it has one), the amount spent, a status label and a
 * formatted creation date. The adapter holds the caller's list itself, so later changes to that
 * list appear once the list view redraws.
 */
package com.dalrilor.coupon.customer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.utils.DateTime;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.base.utils.Utility;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.model.BillModel;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MyExpendAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    /**
     * Caller-owned list that count and items are read from; the item id is simply the position.
     */
    private ArrayList<BillModel> datas;

    public MyExpendAdapter(Context cxt, ArrayList<BillModel> datas) {
        this.inflater = LayoutInflater.from(cxt);
        this.datas = datas;

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public BillModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and findViewById run only for a new row; a recycled row gets its holder back
        // from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_mypay, parent, false);
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            holder.tvDate = (TextView)convertView.findViewById(R.id.tvDate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BillModel item = getItem(position);

        if (item != null) {

            // Without a shop, the default logo replaces whatever image a recycled row held, and
            // the bill's own title is shown instead.
            if (item.getShop() != null) {
                ImageLoader.getInstance().displayImage(item.getShop().getImg(), holder.ivLogo, DisplayOptions.getDefaultThumbOption(R.drawable.ic_shop_default));
                holder.tvTitle.setText(item.getShop().getName());
            } else {
                holder.ivLogo.setImageResource(R.drawable.ic_shop_default);
                holder.tvTitle.setText(item.getTitle());
            }

            // The total is turned into a string and passed to Utility.getRMBMark; the result
            // follows the 消费 prefix.
            holder.tvPrice.setText("消费：" + Utility.getRMBMark(""+item.getTotalPrice()));
            // Statuses 3 and 4 share one refund-pending label. For status 2 the text depends on
            // getReceiveStatus. Any other status shows no label.
            holder.tvState.setText("");
            if (item.getStatus() == 3 || item.getStatus() == 4) {
                holder.tvState.setText("退款中");
            } else if (item.getStatus() == 5) {
                holder.tvState.setText("退款成功");
            } else if (item.getStatus() == 2) {
                if (item.getReceiveStatus() == 1) {
                    holder.tvState.setText("红包未领取");
                } else if (item.getReceiveStatus() == 2) {
                    holder.tvState.setText("红包已领取");
                }
            }
            // Going through Double, BigDecimal and toPlainString yields a plain digit string for
            // Long.valueOf even when the double would print in exponent form, so 1.5E12 becomes
            // "1500000000000". The value must be a whole number, since a string such as "1.5" does
            // not parse as a long.
            BigDecimal db = new BigDecimal(""+Double.valueOf(item.getCreatedAt()));
            String  createdAt = DateTime.getDateByb(Long.valueOf(db.toPlainString()));
            // An empty result from DateTime.getDateByb hides the date view rather than showing a
            // recycled row's old date.
            if (!TextUtils.isEmpty(createdAt)) {
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvDate.setText(createdAt);
            } else {
                holder.tvDate.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {

        ImageView ivLogo;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvDate;
        TextView tvState;

    }
}
