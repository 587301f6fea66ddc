/*
 * Lists TopClassify items with independent on/off toggling. Tapping a name flips that item's
 * isChecked flag and adds it to, or removes it from, a separate selected list that is kept sorted
 * by TopClassify.compareTo. getView draws each row from the isChecked flag. The click listener
 * finds the row through the position stored under tag_second on the name view.
 */
package com.renvivia.view.dialog.classify;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.MyBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class MultiselectAdapter extends MyBaseAdapter {

    private ArrayList<TopClassify> tops;
    private OnItemClickListener mOnItemClickListener;
    private View.OnClickListener onClickListener;
    /**
     * Holds the selected items, matched by name rather than by identity or id. getSelectedArray
     * hands out this same list.
     */
    private ArrayList<TopClassify> selectedClasss;

    private int selectedPos = -1;
    private TopClassify selectedClassify;

    public MultiselectAdapter(Context context, ArrayList<TopClassify> topGroups) {
        super(context);
        this.tops = topGroups;
        init();
    }

    private void init() {
        this.selectedClasss = new ArrayList<>();
        onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectedPos = (Integer) view.getTag(R.id.tag_second);
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, selectedPos);
                }
            }
        };
    }

    /**
     * Toggles one item; negative positions are not rejected here and fail in tops.get. Example
     * with tops [A id 3, B id 12]: selecting 1 gives [B]. Selecting 0 adds A, and the sort
     * compares ids as strings, putting "12" before "3", so the list is [B, A]. Selecting 1 again
     * finds B by name, clears its flag and removes it.
     */
    public void setSelectedPosition(int pos) {
        if (tops == null || pos >= tops.size())
            return;
        selectedPos = pos;
        selectedClassify = tops.get(pos);

        int p = -1;
        for (int i = 0; i < selectedClasss.size(); i++) {
            if (selectedClasss.get(i).name.equals(selectedClassify.name)) {
                p = i;
                break;
            }
        }
        if (p < 0) {
            tops.get(pos).isChecked = true;
            selectedClasss.add(selectedClassify);
        } else {
            tops.get(pos).isChecked = false;
            selectedClasss.remove(p);
        }
        Collections.sort(selectedClasss);
        notifyDataSetChanged();
    }

    public ArrayList<TopClassify> getSelectedArray() {
        return selectedClasss;
    }

    /**
     * Replaces the selected list as given without updating the items' isChecked flags, so rows are
     * drawn from whatever flags the items already carry.
     */
    public void setSelectedClasss(ArrayList<TopClassify> selectedClasss) {
        this.selectedClasss = selectedClasss;
    }

    /**
     * Records the position even when it is out of range, but sets selectedClassify only when the
     * position is valid. It toggles nothing and does not refresh the list.
     */
    public void setSelectedPositionNoNotify(int pos) {
        selectedPos = pos;
        if (tops == null || pos >= tops.size())
            return;
        selectedClassify = tops.get(pos);
    }

    public int getSelectedPosition() {
        // Positions at or beyond the list size read as -1. A negative stored value is returned
        // unchanged.
        return tops != null && selectedPos < tops.size() ? selectedPos : -1;
    }

    @Override
    public int getCount() {
        return tops.size();
    }

    @Override
    public TopClassify getItem(int position) {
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
            convertView = inflater.inflate(R.layout.listitem_two_classify, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.isChecked = (ImageView) convertView.findViewById(R.id.image_is_checked);
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }
        TopClassify top = getItem(position);
        holder.name.setText(top.name);
        // The position tag is rewritten on each bind because recycled rows move to new positions.
        holder.name.setTag(R.id.tag_second, position);
        holder.name.setOnClickListener(onClickListener);

        if (top.isChecked) {
            holder.name.setTextColor(Color.parseColor("#fd5c63"));
            holder.isChecked.setVisibility(View.VISIBLE);
        } else {
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.isChecked.setVisibility(View.GONE);
        }
        return convertView;
    }


    private static class ViewHolder {
        TextView  name;
        ImageView isChecked;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
