/*
 * Adapts a list of strings to listitem_city rows, writing each string into the row's tvName and
 * reusing rows through a ViewHolder kept in the view's tag.
 */
package com.dalrilor.coupon.customer.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrilor.coupon.customer.R;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter {

    private Context cxt;
    private LayoutInflater inflater;
    private ArrayList<String> datas;

    public CityAdapter(Context cxt,ArrayList<String> datas) {
        this.cxt = cxt;
        inflater = LayoutInflater.from(cxt);
        // The list is held by reference, not copied, so edits the caller makes appear after
        // notifyDataSetChanged.
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is given; otherwise the holder in its tag
        // supplies the TextView without another findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_city, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String item = getItem(position);
        if(item!=null){
            if(!TextUtils.isEmpty(item)){
                holder.tvName.setText(item);
            }
        }



        return convertView;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvState;
        TextView tvcontent;
        TextView tvPrice;
    }
}
