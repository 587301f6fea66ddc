/*
 * Adapts HongbaoModel items to listitem_hbmarket rows showing the packet image, name, shop name
 * and a distance. When the three-argument constructor gets true, the distance is computed from
 * GlobalInfo's current GPS fix to the packet's shop. Otherwise the model's own getUIDistance text
 * is shown.
 */
package com.dalrilor.coupon.customer.ui.adapter;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.model.hongbao.HongbaoModel;
import com.renvivia.base.model.hongbao.ShopModel;
import com.renvivia.base.utils.DisplayOptions;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;

import java.util.ArrayList;

public class HbMarketAdapter extends BaseAdapter {
    private Context cxt;
    private LayoutInflater inflater;
    private ArrayList<HongbaoModel> datas;
    /**
     * Chooses between a locally computed distance and the model's preformatted one; it stays false
     * unless the three-argument constructor sets it.
     */
    boolean isDistanceByMy = false;
    public HbMarketAdapter(Context cxt,ArrayList<HongbaoModel> datas) {
        this.cxt = cxt;
        inflater = LayoutInflater.from(cxt);
        this.datas = datas;
    }

    public HbMarketAdapter(Context context, ArrayList<HongbaoModel> datas, boolean b) {
        inflater = LayoutInflater.from(context);
        this.datas = datas;
        this.cxt = context;
        isDistanceByMy =b;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_hbmarket, parent, false);
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
            holder.tvShopTitle = (TextView) convertView.findViewById(R.id.tvShopTitle);
            holder.tvDis = (TextView) convertView.findViewById(R.id.tvDis);
            holder.tvHbTitle = (TextView) convertView.findViewById(R.id.tvHbTitle);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HongbaoModel item = getItem(position);
        if(item!=null){
            /**显示红包分享图*/
            ImageLoader.getInstance().displayImage(item.getImg(), holder.ivLogo, DisplayOptions.getDefaultThumbOption(R.drawable.default_hb));
            holder.tvHbTitle.setText(item.getName());

            if(isDistanceByMy){
                // Stays 0 when there is no GPS fix, no shop, or a shop latitude or longitude that
                // is not positive; 0 later shows as "<100m".
                Float dis = 0.0f;
                if(GlobalInfo.getInstance().getGpsInfo()!=null){
                    ShopModel shop = item.getShop();
                    if(shop!=null&& shop.getLat() >0 && shop.getLon() > 0){
                        float []  a  = new float[3];
                        // distanceBetween writes the distance in metres to a[0] and bearings to
                        // the other slots; dividing by 1000 gives kilometres.
                        Location.distanceBetween(GlobalInfo.getInstance().getGpsInfo().getLatitude(), GlobalInfo.getInstance().getGpsInfo().getLongitude(),shop.getLat(), shop.getLon(),a);
                        dis = a[0]/1000;
                    }
                }
                // Over 1 km prints two decimals, e.g. 1.5 gives "  1.50km". From just above 0.1 km
                // up to exactly 1 km it prints truncated whole metres: 0.4567 becomes 456.7 and
                // then "  456m", and 1.0 gives "  1000m". 100 m or less prints "<100m".
                if(dis>1){
                    //千米

                    holder.tvDis.setText("  "+String.format("%.2fkm", dis));

                }else{
                    if(dis*1000>100){
                        holder.tvDis.setText("  "+String.format("%dm", (int) (dis * 1000)));
                    }else{
                        holder.tvDis.setText("<100m");
                    }

                }

            }else{
                holder.tvDis.setText("  "+item.getUIDistance());
            }

            // The title is set to empty when there is no shop, so a recycled row does not keep a
            // previous shop name.
            ShopModel shop = item.getShop();
            if(shop!=null){
                holder.tvShopTitle.setText(shop.getName());
            }else{
                holder.tvShopTitle.setText("");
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
        ImageView ivLogo;
        TextView tvShopTitle;
        TextView tvHbTitle;
        TextView tvState;
        TextView tvDis;
        ImageView ivHbstate;
    }
}
