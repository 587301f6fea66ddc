/*
 * Lists plain strings with single selection. Unlike the TopClassify adapters, the selection lives
 * only in selectedPos, and getView compares each row's position against it. A tap on a row's root
 * layout sets that position through setSelectedPosition, refreshes the list and then notifies the
 * optional OnItemClickListener.
 */
package com.renvivia.view.dialog.classify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivia.view.R;

import java.util.ArrayList;

public class TopTypeAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private ArrayList<String> tops;
    private OnItemClickListener mOnItemClickListener;
    private View.OnClickListener onClickListener;

    private int selectedPos = -1;
    private String selectedClassify;

    public TopTypeAdapter(Context context, ArrayList<String> tops) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tops = tops;
        init();
    }

    private void init() {
        onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The row position comes from the tag that getView wrote on the root layout.
                // selectedPos is assigned here and again inside setSelectedPosition.
                selectedPos = (Integer) view.getTag(R.id.tag_second);
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, selectedPos);
                }
            }
        };
    }

    /**
     * Ignores positions at or beyond the list size and keeps the earlier selection. A negative
     * position throws in tops.get.
     */
    public void setSelectedPosition(int pos) {
        if (tops == null || pos >= tops.size())
            return;
        selectedPos = pos;
        selectedClassify = tops.get(pos);
        notifyDataSetChanged();
    }


    /**
     * Stores the position before the range check. An out-of-range value still removes the
     * highlight from the current row once the list redraws, while getSelectedPosition reports it
     * as -1.
     */
    public void setSelectedPositionNoNotify(int pos) {
        selectedPos = pos;
        if (tops == null || pos >= tops.size())
            return;
        selectedClassify = tops.get(pos);
    }

    public int getSelectedPosition() {
        return tops != null && selectedPos < tops.size() ? selectedPos : -1;
    }

    @Override
    public int getCount() {
        // Assumes tops is non-null, unlike the selection methods, which check it.
        return tops.size();
    }

    @Override
    public String getItem(int position) {
        return tops.get(position);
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
            convertView = inflater.inflate(R.layout.listitem_top_type, parent, false);
            holder.root = (LinearLayout) convertView.findViewById(R.id.layout_root);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }
        String top = getItem(position);
        holder.name.setText(top);
        holder.root.setTag(R.id.tag_second, position);
        holder.root.setOnClickListener(onClickListener);

        // The highlight depends on selectedPos alone, so the initial -1 leaves every row gray.
        if (selectedPos == position) {
            holder.root.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        } else {
            holder.root.setBackgroundColor(context.getResources().getColor(R.color.color_gray_f5));
        }
        return convertView;
    }


    private static class ViewHolder {
        LinearLayout root;
        TextView     name;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
