/*
 * Adapts MessageModel items to listitem_message rows showing the message text and its formatted
 * creation time, reusing rows through a ViewHolder stored in the view's tag.
 */
package com.dalrilor.coupon.customer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivia.base.model.MessageModel;
import com.dalrilor.coupon.customer.R;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<MessageModel> datas;

    /**
     * Only the inflater is kept, not the context; the list is held by reference.
     */
    public MessageAdapter(Context context, ArrayList<MessageModel> datas) {
        inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.listitem_message, parent, false);
            holder.content = (TextView) v.findViewById(R.id.tv_mesage);
            holder.time = (TextView) v.findViewById(R.id.tv_time);
            holder.newMsg = (ImageView) v.findViewById(R.id.image_new);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Entries must be non-null, since the message is used directly.
        final MessageModel message = getItem(position);
        holder.content.setText(message.getMessage());
        holder.time.setText(message.getUICreateAt());
        // The new-message marker is hidden on every bind, so it never shows, including on recycled
        // rows.
        holder.newMsg.setVisibility(View.GONE);
        return v;
    }


    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MessageModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView content;
        TextView time;
        ImageView newMsg;
    }
}
