/*
 * Adapts a user's HongbaoModel packets to listitem_myhb rows showing the image, name, shop name,
 * price and a status look. The shop name is read from the raw map returned by getHongbao rather
 * than from a typed shop object. The status icon, state label and price view are handed to
 * UiTools.getHbStatusPic together with the packet's status and use end time.
 */
package com.dalrilor.coupon.customer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.base.utils.Utility;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.uiframe.tools.UiTools;

import java.util.ArrayList;
import java.util.Map;

public class HongbaoListAdapter extends BaseAdapter {

    private Context cxt;
    private LayoutInflater inflater;
    private ArrayList<HongbaoModel> datas;

    /**
     * The list is kept by reference, so the caller adds items and then calls notifyDataSetChanged.
     */
    public HongbaoListAdapter(Context cxt,ArrayList<HongbaoModel> datas) {
        this.cxt = cxt;
        inflater = LayoutInflater.from(cxt);
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_myhb, parent, false);
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvcontent = (TextView) convertView.findViewById(R.id.tvcontent);
            holder.ivHbstate = (ImageView) convertView.findViewById(R.id.ivHbstate);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvState = (TextView) convertView.findViewById(R.id.tvState);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HongbaoModel item = getItem(position);
        if(item!=null){
            //显示红包logo,预加载大图
            ImageLoader.getInstance().displayImage(item.getImg(), holder.ivLogo, DisplayOptions.getDefaultThumbOption(R.drawable.default_hb));
            holder.tvTitle.setText(item.getName());
            Map<String,Object> obj = item.getHongbao();
            // The shop name is set only when the map, its "shop" entry and that entry's "name"
            // pass the Utility.isObjEmpty checks; the "shop" value must be a Map, since it is cast
            // to one.
            if(obj!=null&&Utility.isObjEmpty(obj.get("shop"))){
                Map<String,Object> shop = (Map<String, Object>) obj.get("shop");
                if(shop!=null&&Utility.isObjEmpty(shop.get("name"))){
                    holder.tvcontent.setText(shop.get("name").toString());
                }
            }
            // hb_price is a format resource that receives the cost divided by 100 and truncated,
            // so 2550 becomes 25.
            holder.tvPrice.setText(convertView.getResources().getString(R.string.hb_price,(int)(0.01*item.getCost())));
            //判断红包状态切换背景
            UiTools.getHbStatusPic(cxt,holder.ivHbstate,holder.tvState,holder.tvPrice,item.getStatus(),item.getUserUseEndTime());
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
        ImageView ivLogo;
        TextView tvTitle;
        TextView tvState;
        TextView tvcontent;
        TextView tvPrice;
        ImageView ivHbstate;
    }
}
