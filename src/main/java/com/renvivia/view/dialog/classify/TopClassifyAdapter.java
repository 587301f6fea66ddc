/*
 * Lists TopClassify items with an icon and a name, allowing one selection at a time. The selected
 * item is tracked both by selectedPos and by the isChecked flag on the item itself.
 * setSelectedPosition moves that flag from the previous item to the new one, and getView paints
 * the checked row white and the others light gray. Taps on a row's root layout go through one
 * shared listener that reads the row position from tag_second.
 */
package com.renvivia.view.dialog.classify;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.MyBaseAdapter;

import java.util.ArrayList;

public class TopClassifyAdapter extends MyBaseAdapter {

    private ArrayList<TopClassify> tops;
    private OnItemClickListener mOnItemClickListener;
    private View.OnClickListener onClickListener;

    private int selectedPos = -1;
    private TopClassify selectedClassify;

    public TopClassifyAdapter(Context context, ArrayList<TopClassify> tops) {
        super(context);
        this.tops = tops;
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
     * Clears the flag on the previously selected item before setting it on the new one, so
     * switching from row 2 to row 5 unchecks row 2 and checks row 5. Out-of-range positions are
     * ignored, and negative ones throw in tops.get.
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
     * Sets the flag on the new item without clearing the previous item's flag and without
     * redrawing. The position is stored even when out of range, and getSelectedPosition then
     * reports it as -1.
     */
    public void setSelectedPositionNoNotify(int pos) {
        selectedPos = pos;
        if (tops == null || pos >= tops.size())
            return;
        selectedClassify = tops.get(pos);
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
            convertView = inflater.inflate(R.layout.listitem_top_classify, parent, false);
            holder.root = (LinearLayout) convertView.findViewById(R.id.layout_root);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.image = (ImageView) convertView.findViewById(R.id.image_icon);
            convertView.setTag(R.id.tag_first, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }
        TopClassify top = getItem(position);
        // A non-empty iconId is handed to Universal Image Loader as the image URI. An empty or
        // null one shows the ic_cat_all drawable, which also replaces any image left on a recycled
        // row.
        if(!TextUtils.isEmpty(top.iconId)) {
            ImageLoader.getInstance().displayImage(top.iconId, holder.image, DisplayOptions.getDefaultThumbOption(0));
        } else {
            holder.image.setImageResource(R.drawable.ic_cat_all);
        }

        holder.name.setText(top.name);
        // The tag is rewritten on each bind because a recycled row may now show a different
        // position.
        holder.root.setTag(R.id.tag_second, position);
        holder.root.setOnClickListener(onClickListener);

        if (top.isChecked) {
            holder.root.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        } else {
            holder.root.setBackgroundColor(context.getResources().getColor(R.color.color_gray_f5));
        }
        return convertView;
    }


    private static class ViewHolder {
        ImageView    image;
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
