/*
 * Adapter base that keeps the Context passed in and a LayoutInflater made from it, for subclasses
 * to inflate item views.
 */
package com.renvivia.view.ui.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class MyBaseAdapter extends BaseAdapter{
	public LayoutInflater inflater;
	public Context context;
    public MyBaseAdapter(Context context) {  
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    } 
    public LayoutInflater getInflater() {  
        return inflater;  
    } 
    public Context getContext() {  
        return context;  
    }
}
