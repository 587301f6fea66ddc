/*
 * Provides a two-button tab bar that keeps one button selected. The XML constructor inflates the
 * layout into this view, labels the tabs from the tab_text_0 and tab_text_1 attributes and selects
 * tab 0. onClick moves the selection and reports index 0 or 1 to the listener.
 */
package com.renvivia.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvivia.view.R;

/**
 * 带两个tab的控件
 */
public class TabButtonView extends LinearLayout implements View.OnClickListener {

    private OnTabChangedListener mListener;

    private Button tab1;

    private Button tab0;

    public TabButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t  = context.obtainStyledAttributes(attrs, R.styleable.TabButtonView);
        String tab_text_0 = t.getString(R.styleable.TabButtonView_tab_text_0);
        String tab_text_1 = t.getString(R.styleable.TabButtonView_tab_text_1);
        // With attachToRoot true, v is this view itself, so both lookups search the same inflated
        // children.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_tab_button_view, this, true);
        findViewById(R.id.btn_tab_0).setOnClickListener(this);
        findViewById(R.id.btn_tab_1).setOnClickListener(this);
        tab0 = (Button) v.findViewById(R.id.btn_tab_0);
        tab0.setText(tab_text_0);
        // Tab 0 starts selected without notifying the listener.
        tab0.setSelected(true);
        tab1 = (Button) v.findViewById(R.id.btn_tab_1);
        tab1.setText(tab_text_1);
        // Recycled only after both strings have been read.
        t.recycle();

    }

    public Button getTab1() {
        return tab1;
    }

    /**
     * Replaces only the field reference; click handling stays on the inflated buttons found by id.
     */
    public void setTab1(Button tab1) {
        this.tab1 = tab1;
    }

    public Button getTab0() {
        return tab0;
    }

    public void setTab0(Button tab0) {
        this.tab0 = tab0;
    }

    /**
     * Inflates nothing, so tab0 and tab1 stay null with this constructor.
     */
    public TabButtonView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
    }

    public void setOnTabChangedListener(OnTabChangedListener listener){
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Re-tapping the selected tab still resets both states and calls the listener again.
        if(v.getId() == R.id.btn_tab_0) {
            tab0.setSelected(true);
            tab1.setSelected(false);
            if (mListener != null) {
                mListener.onTabChanged(v,0);
            }
        }else if(v.getId() == R.id.btn_tab_1) {
            tab0.setSelected(false);
            tab1.setSelected(true);
            if (mListener != null) {
                mListener.onTabChanged(v,1);
            }

        }
    }

    public interface OnTabChangedListener {
        /**
         * 0:左面；1:右面
         * @param tag
         */
        void onTabChanged(View v, int tag);
    }

}
