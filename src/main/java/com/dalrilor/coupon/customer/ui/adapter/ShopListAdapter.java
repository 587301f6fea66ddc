/*
 * Binds ShopModel shops to listitem_shop rows, showing logo, name, red-packet tag, price, category
 * with distance, and discount. The distance is the shop's own value unless the three-argument
 * constructor set isDistanceByMy and GlobalInfo has a GPS fix. In that case the straight-line
 * distance between the fix and the shop is used instead. Rows are reused through a ViewHolder kept
 * in the view tag, and every field is set again on each bind of a non-null item.
 */
package com.dalrilor.coupon.customer.ui.adapter;

import android.content.Context;
import android.location.Location;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.model.hongbao.ShopModel;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.base.utils.Utility;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;

import java.util.ArrayList;

public class ShopListAdapter extends BaseAdapter {
    /**
     * Set only by the three-argument constructor; false keeps the shop's reported distance.
     */
    boolean isDistanceByMy = false;

    private LayoutInflater inflater;
    private ArrayList<ShopModel> datas;
    private Context c;

    /**
     * This two-argument form leaves isDistanceByMy false.
     */
    public ShopListAdapter(Context cxt, ArrayList<ShopModel> datas) {
        this.inflater = LayoutInflater.from(cxt);
        this.datas = datas;
        this.c = cxt;
    }
    public ShopListAdapter(Context cxt, ArrayList<ShopModel> datas, boolean isDistanceByMy) {
        this.inflater = LayoutInflater.from(cxt);
        this.datas = datas;
        this.c = cxt;
        this.isDistanceByMy = isDistanceByMy;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ShopModel getItem(int position) {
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
            convertView = inflater.inflate(R.layout.listitem_shop, parent,false);
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.ivTagHb = (ImageView) convertView.findViewById(R.id.ivTagHb);
            holder.ivTagZhe = (ImageView) convertView.findViewById(R.id.ivTagZhe);
            holder.rb = (RatingBar) convertView.findViewById(R.id.my_ratingbar);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvcontent = (TextView) convertView.findViewById(R.id.tvcontent);
            holder.tvDis = (TextView) convertView.findViewById(R.id.tvDis);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShopModel item = getItem(position);
        if (item != null) {
            if (!TextUtils.isEmpty(item.getImg())) {
                ImageLoader.getInstance().displayImage(item.getImg(), holder.ivLogo, DisplayOptions.getDefaultThumbOption(R.drawable.ic_shop_default));
            } else {
                // With no image URL, the default drawable is set as the background and the image,
                // replacing a recycled row's logo, and ImageLoader is not called.
                holder.ivLogo.setBackgroundResource(R.drawable.ic_shop_default);
                holder.ivLogo.setImageResource(R.drawable.ic_shop_default);
            }

            holder.tvTitle.setText(item.getName());

            // Visibility is set both ways because a recycled row may carry the other state.
            if (item.isHasHongBao()) {
                holder.ivTagHb.setVisibility(View.VISIBLE);
            } else {
                holder.ivTagHb.setVisibility(View.GONE);
            }

            // The rating is always drawn as 5, whatever the shop.
            holder.rb.setRating(5);
            // The customer fee is formatted by Utility.getUIMoney and inserted into the shop_price
            // string resource.
            holder.tvPrice.setText(c.getResources().getString(R.string.shop_price, Utility.getUIMoney(item.getCustFee())));
            String content = item.getCatName();

            // Treated as kilometres by the suffix logic below.
            Float distance = item.getDistance();

            if(isDistanceByMy){
                // Without a GPS fix, the shop's own distance stays in use.
                if(GlobalInfo.getInstance().getGpsInfo() != null) {
                    // Location.distanceBetween writes metres into results[0], and dividing by 1000
                    // gives kilometres, so 2350 m becomes 2.35.
                    float[] results = new float[3];
                    Location.distanceBetween(GlobalInfo.getInstance().getGpsInfo().getLatitude(), GlobalInfo.getInstance().getGpsInfo().getLongitude(),
                            item.getLat(), item.getLon(), results);
                    distance = results[0]/1000.0f;
                }
            }
            // Values above 1 get the rounded value with a km suffix. Otherwise the rounded value
            // is multiplied by 1000 for the m suffix, so 0.8 becomes 800 m.
            if (distance > 1) {
                content += "  " + Utility.roundTwo(distance) + "km";
            } else {
                content += "  " + Utility.roundTwo(distance) * 1000 + "m";
            }
            holder.tvcontent.setText(content);
            // Discounts under 100 are shown in tenths, rounded to one decimal and coloured red
            // before the 折 mark, so 85 reads 8.5. A value of 100 or more clears the text and hides
            // the tag.
            if (item.getDiscount() < 100) {
                holder.tvDis.setText(Html
                        .fromHtml("<font color='#fa5c66'><big><big>"
                                + Utility.round(item.getDiscount() * 0.1, 1)
                                + "</big></big></font>"
                                + "<font color='#fa5c66'><small><small>折</big></small></small>"));
                holder.ivTagZhe.setVisibility(View.VISIBLE);
            } else {
                holder.tvDis.setText("");
                holder.ivTagZhe.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    static class ViewHolder {

        ImageView ivLogo;
        TextView tvcontent;
        TextView tvTitle;
        RatingBar rb;
        TextView tvDis;
        TextView tvPrice;
        ImageView ivTagZhe;
        ImageView ivTagHb;

    }
}
