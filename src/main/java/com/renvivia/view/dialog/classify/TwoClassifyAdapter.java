/*
 * Lists TopClassify items by name with single selection, marking the chosen one with red text and
 * a visible check icon. The selection is held both in selectedPos and in the isChecked flag of the
 * item. setSelectedPosition moves that flag from the previous item to the new one before
 * redrawing. A tap on a name reads its position from tag_second, selects it and then notifies the
 * optional OnItemClickListener.
 */
package com.renvivia.view.dialog.classify;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivia.view.R;

import java.util.ArrayList;

public class TwoClassifyAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private ArrayList<TopClassify> tops;
    private OnItemClickListener mOnItemClickListener;
    private View.OnClickListener onClickListener;

    private int selectedPos = -1;
    private TopClassify selectedClassify;

    public TwoClassifyAdapter(Context context, ArrayList<TopClassify> topGroups) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tops = topGroups;
        init();
    }

    private void init() {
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
     * Unchecks the previous item first, so selecting row 1 and then row 3 leaves row 3 flagged and
     * row 1 cleared. Positions at or past the end are ignored, and negative ones throw in
     * tops.get.
     */
    public void setSelectedPosition(int pos) {
        if (tops == null || pos >= tops.size())
            return;
        selectedPos = pos;
        if (selectedClassify != null)
            selectedClassify.isChecked = false;
        selectedClassify = tops.get(pos);
        selectedClassify.isChecked = true;
        notifyDataSetChanged();
    }


    /**
     * Flags the new item without unchecking the previous one and without redrawing. An
     * out-of-range position is still stored in selectedPos.
     */
    public void setSelectedPositionNoNotify(int pos) {
        selectedPos = pos;
        if (tops == null || pos >= tops.size())
            return;
        selectedClassify = tops.get(pos);
        selectedClassify.isChecked = true;
    }

    /**
     * Takes the item itself, which need not belong to tops, and leaves selectedPos unchanged; a
     * null argument throws. A later setSelectedPosition clears this item's flag because it becomes
     * the previous selection.
     */
    public void setSelectedPositionNoNotify(TopClassify t) {
        selectedClassify = t;
        selectedClassify.isChecked = true;
    }

    public int getSelectedPosition() {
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
        holder.name.setTag(R.id.tag_second, position);
        holder.name.setOnClickListener(onClickListener);

        // Each branch sets both the text color and the icon visibility, so a recycled row never
        // keeps the look of the item it showed before.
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
