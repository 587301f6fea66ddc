/*
 * Binds ShopModel shops to listitem_hb_shop rows for a list in which every shop carries the
 * red-packet tag. The category name is put in front of the price line. The distance line is always
 * computed from the GPS fix in GlobalInfo, with the shop's zone text in front when there is one.
 * Rows are reused through a ViewHolder stored in the view tag.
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

public class ShopListHbAdapter extends BaseAdapter {
    boolean isDistanceByMy = false;

    private LayoutInflater inflater;
    private ArrayList<ShopModel> datas;
    private Context c;

    public ShopListHbAdapter(Context cxt, ArrayList<ShopModel> datas) {
        this.inflater = LayoutInflater.from(cxt);
        this.datas = datas;
        this.c = cxt;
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
            convertView = inflater.inflate(R.layout.listitem_hb_shop, parent,false);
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
            // An empty image URL puts the default drawable in both background and image, so a
            // recycled row loses its previous logo.
            if (!TextUtils.isEmpty(item.getImg())) {
                ImageLoader.getInstance().displayImage(item.getImg(), holder.ivLogo, DisplayOptions.getDefaultThumbOption(R.drawable.ic_shop_default));
            } else {
                holder.ivLogo.setBackgroundResource(R.drawable.ic_shop_default);
                holder.ivLogo.setImageResource(R.drawable.ic_shop_default);
            }

            holder.tvTitle.setText(item.getName());
            // Shown for every row without checking the shop.
            holder.ivTagHb.setVisibility(View.VISIBLE);
            String content = item.getCatName();
            // An empty or null category gives an empty prefix, so a null name never prints as the
            // text "null". Otherwise two spaces separate the category from the price.
            if(!TextUtils.isEmpty(content)){
                content += "  ";
            }else{
                content = "";
            }
            holder.tvPrice.setText(content+c.getResources().getString(R.string.shop_price, Utility.getUIMoney(item.getCustFee())));
            // Stays 0 without a GPS fix, which then falls into the metre branch below.
            Float distance = 0f;

            if(GlobalInfo.getInstance().getGpsInfo() != null) {
                // Location.distanceBetween writes metres into results[0], and dividing by 1000
                // gives kilometres, so 1500 m becomes 1.5 and gets a km suffix.
                float[] results = new float[3];
                Location.distanceBetween(GlobalInfo.getInstance().getGpsInfo().getLatitude(), GlobalInfo.getInstance().getGpsInfo().getLongitude(),
                        item.getLat(), item.getLon(), results);
                distance = results[0]/1000.0f;
            }

            String str_dis = "";
            // Zone text, when present, comes first, with two spaces before the distance.
            if(!TextUtils.isEmpty(item.getZoneText())){
                str_dis = item.getZoneText()+"  ";
            }
            // Values of 1 or less are rounded, then multiplied by 1000 for the metre text.
            if (distance > 1) {
                str_dis += Utility.roundTwo(distance) + "km";
            } else {
                str_dis += Utility.roundTwo(distance) * 1000 + "m";
            }

            holder.tvcontent.setText(str_dis);
            // Discounts under 100 are shown in tenths, rounded to one decimal before the 折 mark,
            // so 70 becomes 7. A value of 100 or more clears the text and hides the tag.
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
