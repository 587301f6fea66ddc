/*
 * Builds a two-pane picker. The left list holds modes from the top_time_type array, and the right
 * pane shows either a multi-select weekday list or hour and minute wheels. Tapping a left row sets
 * the mode and swaps the right pane's child, reusing the views and adapters built the first time.
 * Opening and closing times are kept as separate hour and minute text and wheel indices.
 * setOpenCloseSelected seeds them, finished wheel scrolls update them, and getOpenTime and
 * getCloseTime return the joined "HH:MM" strings.
 */
package com.renvivia.view.dialog.datetime;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renvivia.view.R;
import com.renvivia.view.dialog.classify.MultiselectAdapter;
import com.renvivia.view.dialog.classify.TopClassify;
import com.renvivia.view.dialog.classify.TopTypeAdapter;
import com.renvivia.view.dialog.datetime.wheelview.OnWheelScrollListener;
import com.renvivia.view.dialog.datetime.wheelview.WheelView;
import com.renvivia.view.dialog.datetime.wheelview.adapter.IntervalNumWhellAdapter;
import com.renvivia.view.dialog.datetime.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;

public class DateTimeView extends LinearLayout implements OnWheelScrollListener {
	private ListView topListView;
	private FrameLayout rightContent;
	private ArrayList<String> topGroups = new ArrayList<String>();
	private ArrayList<TopClassify> twoClassify = new ArrayList<TopClassify>();
	private TopTypeAdapter topTypeViewAdapter;
	private MultiselectAdapter twoClassifyViewAdapter;
	private ListView twoListView;
	/**
	 * Current mode, which decides whether the wheels show and write the open fields or the close
	 * fields. It starts as eWeek to match the weekday pane that init adds.
	 */
	private SelectType type = SelectType.eWeek;
	public enum SelectType{
		eWeek,eOpen,eClose
	}
	
	public DateTimeView(Context context) {
		super(context);
		init(context);
	}
	public DateTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	private void init(final Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.layout_datetime_view, this, true);

		topListView = (ListView) findViewById(R.id.listView);
		rightContent = (FrameLayout) findViewById(R.id.fl_content);
		
		// Each array entry becomes one left-hand row. Row order matters because the click handler
		// maps position 0, position 1 and any other position to the three modes.
		String[] topGroup = context.getResources().getStringArray(R.array.top_time_type);
		for (int i = 0, size = topGroup.length; i < size; i++) {
			topGroups.add(topGroup[i]);
		}

		topTypeViewAdapter = new TopTypeAdapter(context, topGroups);
		// Row 0 is marked selected without a redraw, matching the weekday pane that init adds at
		// its end.
		topTypeViewAdapter.setSelectedPositionNoNotify(0);
		topListView.setAdapter(topTypeViewAdapter);
		topTypeViewAdapter
				.setOnItemClickListener(new TopTypeAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						// The mode is set before the pane is built because initWheel reads it to
						// choose which stored indices to show.
						switch(position){
						case 0:
							type = SelectType.eWeek;
							addWeekView(context, inflater);
							break;
						case 1:
							type = SelectType.eOpen;
							addWheelView(context, inflater);
							break;
						default:
							type = SelectType.eClose;
							addWheelView(context, inflater);
							break;
						}
					}
				});
		
		addWeekView(context, inflater);
	}
	
	private void addWeekView(Context context, LayoutInflater inflater) {
		// Clears the pane that is showing before adding the new one. The inflated list is kept in
		// twoListView and reused on later taps.
		rightContent.removeAllViews();
		if (twoListView == null) {
			twoListView = (ListView) inflater.inflate(R.layout.layout_datetime_week, null);
		}
		initWeek(context,twoListView);
		rightContent.addView(twoListView);
	}
	
	private void addWheelView(Context context, LayoutInflater inflater) {
		rightContent.removeAllViews();
		// The wheel layout is inflated once and kept, so wheel adapters and positions survive
		// switching between open and close.
		if (twoWheel == null) {
			twoWheel = inflater.inflate(R.layout.layout_datetime_wheel, null);
		}
		initWheel(context,twoWheel);
		rightContent.addView(twoWheel);
	}
	/**
	 * Joined "HH:MM" strings returned by getOpenTime and getCloseTime. They change only through
	 * setOpenCloseSelected or a finished wheel scroll.
	 */
	private CharSequence open = "00:00";
	private CharSequence close = "00:00";
	/**
	 * Seeds both times from "HH:MM" text, and a null or empty argument leaves that side unchanged.
	 * The hour is used directly as the hour wheel index, and the minute is divided by 5 for the
	 * five-minute wheel, so "08:35" gives hour item 8 and minute item 7. If a part isn't a number,
	 * the catch stops the parsing there, and any fields already assigned keep their new values.
	 */
	public void setOpenCloseSelected(String open,String close){
		if(!TextUtils.isEmpty(open)){
			this.open = open;
			try{
			String[] fop = open.toString().split(":");
			hourOpenTime = fop[0];
			hourOpenItem = Integer.parseInt(fop[0]);
			minOpenTime = fop[1];
			minuteOpenItem = Integer.parseInt(fop[1])/5;
			}catch(NumberFormatException e){
				
			}
		}if(!TextUtils.isEmpty(close)){
			this.close = close;
			try{
			String[] fop = close.toString().split(":");
			hourCloseTime = fop[0];
			hourCloseItem = Integer.parseInt(fop[0]);
			minCloseTime = fop[1];
			minuteCloseItem = Integer.parseInt(fop[1])/5;
			}catch(NumberFormatException e){
			}
		}
	}
	/**
	 * Per-side state: the text of each part, used to rebuild open or close, and the wheel index
	 * restored when that side's wheels are shown.
	 */
	CharSequence hourOpenTime = "00";
	CharSequence minOpenTime = "00";
	private int hourOpenItem = 0;
	private int minuteOpenItem = 0;
	
	CharSequence hourCloseTime = "00";
	CharSequence minCloseTime= "00";
	private int hourCloseItem = 0;
	private int minuteCloseItem = 0;
	private WheelView hourView;
	NumericWheelAdapter hourA;
	IntervalNumWhellAdapter minuteA;
	private WheelView minuteView;
	private View twoWheel;
	/**
	 * Adapters and scroll listeners are set up only on the first call, while hourA and minuteA are
	 * still null. Each call then moves both wheels to the stored indices: the open fields in eOpen
	 * mode, and the close fields in any other mode.
	 */
	private void initWheel(final Context context,final View view){

        if(hourA==null){
        	hourView = (WheelView) view.findViewById(R.id.hour);
        	hourView.setVisibleItems(2);
        	// Hours run 0 to 23 as two-digit text, and the wheel is cyclic, so scrolling past 23
        	// wraps to 00.
        	hourA = new NumericWheelAdapter(context, 0,23,"%02d");
        	hourA.setLabel("时");
        	hourView.setViewAdapter(hourA);
        	hourView.setCyclic(true);
        	hourView.addScrollingListener(this);
        }
        if(minuteA==null){
        	minuteView = (WheelView) view.findViewById(R.id.minute);
        	minuteView.setVisibleItems(2);
        	// The arguments are minimum 0, step 5 and maximum 11, so index i shows 5 times i, and
        	// index 7 shows "35".
        	minuteA = new IntervalNumWhellAdapter(context, 0,5,11,"%02d");
        	minuteA.setLabel("分");
        	minuteView.setViewAdapter(minuteA);
        	minuteView.setCyclic(true);
        	minuteView.addScrollingListener(this);
        }
        if(type == SelectType.eOpen){
        	hourView.setCurrentItem(hourOpenItem);
        	minuteView.setCurrentItem(minuteOpenItem);
        }else{
        	hourView.setCurrentItem(hourCloseItem);
        	minuteView.setCurrentItem(minuteCloseItem);
        }
	}
	  
	
	private String selectedWeek = "";
	/**
	 * Marks each weekday whose numeric id appears as text in selectWeek and hands the marked items
	 * to the adapter as its selected set. A null or empty string changes nothing.
	 */
	public void setSelectedWeek(String selectWeek){ 
		if(!TextUtils.isEmpty(selectWeek)){
			this.selectedWeek = selectWeek;
			if(twoClassify != null){
				boolean check;
				ArrayList<TopClassify> deSelected = new ArrayList<TopClassify>();
				for (TopClassify two: twoClassify) {
					check = selectWeek.contains(two.getId()+"");
					two.isChecked = check;
					if(two.isChecked){
						deSelected.add(two);
					}
					twoClassifyViewAdapter.setSelectedClasss(deSelected);
					twoClassifyViewAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	/**
	 * The first call builds one item per weekday from the weeks array. Later calls keep that list
	 * and set isChecked on every item whose name matches one in the adapter's selected array, then
	 * redraw.
	 */
	private void initWeek(final Context context,final ListView twoListView){
		
		if(twoClassifyViewAdapter == null){
			twoClassify = new ArrayList<TopClassify>();
			TopClassify two ;
			String[] week = context.getResources().getStringArray(R.array.weeks);
			// The loop starts at 1, so week[0] gets no row and each item's id equals its array
			// index.
			for (int j = 1; j < week.length; j++) {
				two = new TopClassify(j,"",week[j]);
				twoClassify.add(two);
			}
			twoClassifyViewAdapter = new MultiselectAdapter(context, twoClassify);
			twoListView.setAdapter(twoClassifyViewAdapter);
		}else{
			ArrayList<TopClassify> deSelected = twoClassifyViewAdapter.getSelectedArray();
			
			for (TopClassify two1 : twoClassify) {
				for (TopClassify topClassify : deSelected) {
					if(topClassify.name.equals(two1.name)){
						two1.isChecked = true;
					}
				}
				
			}
			twoClassifyViewAdapter.notifyDataSetChanged();
		}
	}
	public ArrayList<TopClassify> getSelectedWeek(){
		return twoClassifyViewAdapter.getSelectedArray();
	}
	public CharSequence getOpenTime(){
		return open;
	}
	public CharSequence getCloseTime(){
		return close;
	}
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}
	@Override
	public void onScrollingFinished(WheelView wheel) {
		
		// The wheel's view id tells hour from minute. The text comes from that wheel's adapter, so
		// a minute is stored as its five-minute value, not its raw index.
		int n_item = wheel.getCurrentItem();

		if(wheel.getId() == R.id.hour){
			 CharSequence cTime = ((NumericWheelAdapter) wheel.getViewAdapter()).getItemText(n_item);
			 if(type == SelectType.eOpen){
				 hourOpenTime = cTime;
				 hourOpenItem = n_item;
			 }else{
				 hourCloseItem = n_item;
				 hourCloseTime = cTime;
			 }
		}else if(wheel.getId() == R.id.minute){
			 CharSequence cTime = ((IntervalNumWhellAdapter) wheel.getViewAdapter()).getItemText(n_item);
			 if(type == SelectType.eOpen){
				 minOpenTime = cTime;
				 minuteOpenItem = n_item;
			 }else{
				 minuteCloseItem = n_item;
				 minCloseTime = cTime;
			 }
		}
		
		// Only the side for the current mode is rebuilt. For example, open hour text "09" and
		// minute index 6 give "09:30".
		if(type == SelectType.eOpen){
			open = hourOpenTime+":"+minOpenTime;
		}else{
			close = hourCloseTime +":" +minCloseTime;
		}
	}
}
