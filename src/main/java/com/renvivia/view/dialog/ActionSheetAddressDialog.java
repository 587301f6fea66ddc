/*
 * Shows a bottom-anchored, full-width dialog with three linked wheels for province, city and area,
 * loaded from Zone queries. initDatas fills the province list and two maps keyed by the string
 * form of a zone id: province id to its cities, city id to its areas. Turning the province wheel
 * runs updateCities, which rebuilds the city wheel and then calls updateAreas; turning the city
 * wheel clears the remembered area before rebuilding areas. Confirm passes the zones under the
 * three wheels to OnAreaSelectedListener, and cancel only dismisses.
 */
package com.renvivia.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvivia.base.model.base.Zone;
import com.renvivia.base.model.shop.ShopBankBean;
import com.renvivia.frame.dao.DbZone;
import com.renvivia.view.R;
import com.renvivia.view.dialog.datetime.wheelview.OnWheelChangedListener;
import com.renvivia.view.dialog.datetime.wheelview.WheelView;
import com.renvivia.view.dialog.datetime.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * iOS风格ActionSheet样式的对话框，几个选项在屏幕底部
 */
public class ActionSheetAddressDialog extends Dialog implements 
	View.OnClickListener, OnWheelChangedListener {
	 
	ArrayList<ShopBankBean> beans;
	private WheelView mProvince;  
	private WheelView mCity;
	private WheelView mArea;
	/**
	 * Either just the given province or every province from Zone.query(); its indexes match the
	 * province wheel's items.
	 */
	private ArrayList<DbZone> mProvinceDatas ;
	//  key - 省 value - 市
	private   Map<String, ArrayList<DbZone>> mCitisDatasMap = new HashMap<String, ArrayList<DbZone>>();
	//  key - 市 values - 区
	private    Map<String, ArrayList<DbZone>> mAreaDatasMap = new HashMap<String, ArrayList<DbZone>>();
	/**
	 * Holds the id, not the name, of the province under the wheel as a string, which is the key
	 * into mCitisDatasMap.
	 */
	private String mCurrentProviceName;
	  /**
	   * Holds the id of the city under the wheel as a string, the key into mAreaDatasMap, or ""
	   * when the province has no cities.
	   */
	  private String mCurrentCityName;
    
	  /**
	   * Start values from the constructor, matched by name to pick the initial wheel positions;
	   * updateAreas later overwrites selectedCity and onChanged overwrites selectedArea as the
	   * wheels move.
	   */
	  private DbZone selectedProvince;
	  private DbZone selectedCity;
	  private DbZone selectedArea;
	  
	 
	private Context context;
	
    /**
     * Inflates the three-wheel layout, wires both buttons to onClick and sets the view; the wheels
     * receive data only in the public constructor.
     */
    @SuppressLint("InflateParams")
    private ActionSheetAddressDialog(Context context, int defStyle) {
        super(context, defStyle);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_area_list, null);
        // Must run before setContentView below, because the window refuses feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        mProvince = (WheelView) view.findViewById(R.id.province);
        mCity = (WheelView) view.findViewById(R.id.city);
        mArea = (WheelView) view.findViewById(R.id.area);
        
        super.setContentView(view);
    }
    OnAreaSelectedListener mListener;
    public void setOnAreaSelectedListener(OnAreaSelectedListener listener){
    	this.mListener = listener;
    }
    
	   
    /**
     * Order matters: initDatas must fill the list and maps before the province adapter is set and
     * before updateCities reads them, and the changing listeners are attached only after the
     * wheels hold their starting positions.
     */
    public ActionSheetAddressDialog(Context context,DbZone province, DbZone city, DbZone area, OnAreaSelectedListener listener) {
        this(context, R.style.quick_option_dialog);
        mListener = listener;
  	  this.selectedProvince = province;
  	  this.selectedCity = city;
  	  this.selectedArea = area;
  	  // With a province given, the province wheel offers only that one province.
  	  initDatas();
    	mProvince.setViewAdapter(new AreaListAdapter(context, mProvinceDatas));
        
        mProvince.setVisibleItems(5);
        mCity.setVisibleItems(5);
        mArea.setVisibleItems(5);
        
        updateCities();
        updateAreas();
        mProvince.addChangingListener(this);
        mCity.addChangingListener(this);
        mArea.addChangingListener(this);
        
    }
    private int position = 0;
    public void setSelectedPosition(int position){
    	this.position = position; 
    }
    /**
     * Anchors the window to the bottom edge and stretches it to the full display width.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用 
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值 
        p.width = d.getWidth();  //宽度为屏幕全部 
        getWindow().setAttributes(p); //设置生效 
    }

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.btn_confirm) {
			if(mListener!=null) {
				// Reports the zones currently shown on the three wheels, not the ones passed to
				// the constructor. A city without areas reports a null area.
				ArrayList<DbZone> areas = mAreaDatasMap.get(mCurrentCityName);
				mListener.onAreaSelected(mProvinceDatas.get(mProvince.getCurrentItem()),mCitisDatasMap.get(mCurrentProviceName).get(mCity.getCurrentItem()),areas == null || areas.isEmpty() ? null : areas.get(mArea.getCurrentItem()));
			}
			dismiss();
		}  else if (v.getId() == R.id.btn_cancel) {
			dismiss();
		}
	}
	
	 /**
	  * Reads the city under the city wheel into selectedCity and refills the area wheel with that
	  * city's areas, positioned on selectedArea when its name is found.
	  */
	 private void updateAreas() {
	        int pCurrent = mCity.getCurrentItem();
	        ArrayList<DbZone> cities = mCitisDatasMap.get(mCurrentProviceName);
	        // A province without cities leaves no city, and so no areas.
	        selectedCity = cities == null || cities.isEmpty() ? null : cities.get(pCurrent);
	        mCurrentCityName = selectedCity == null ? "" : "" + selectedCity.getId();
	        ArrayList<DbZone> areas = mAreaDatasMap.get(mCurrentCityName);
	        if (areas == null) {
	            areas = new ArrayList<DbZone>();
	        }
	        // Index of the first area whose name equals selectedArea. With no match, or with
	        // selectedArea null, it is 0.
	        int movePos = 0;
	        if(selectedArea != null){
	        	for(DbZone tmp : areas){
	        		if(tmp.getName().equals(selectedArea.getName())){
	        			break;
	        		}
	        		movePos++;
	        	}
	        	// E.g. with three areas and no name match the loop leaves movePos at 3, past the
	        	// last index, so it falls back to 0.
	        	if (movePos == areas.size()) {
	        		movePos = 0;
	        	}
	        }
	        mArea.setViewAdapter(new AreaListAdapter(context, areas));
	        mArea.setCurrentItem(movePos);
	    }
	 /**
	     * 根据当前的省,更新市WheelView的信息
	     */
	    private void updateCities() {
	        // Ends by calling updateAreas, so every province change cascades down to the area
	        // wheel.
	        int pCurrent = mProvince.getCurrentItem();
	        mCurrentProviceName = "" + mProvinceDatas.get(pCurrent).getId();
	        ArrayList<DbZone> cities = mCitisDatasMap.get(mCurrentProviceName);
	        if (cities == null) {
	            cities = new ArrayList<DbZone>();
	        }
	        int movePos = 0;
	        // Matching is by name rather than by object, because selectedCity may come from the
	        // caller while the list comes from Zone.queryWithId.
	        if(selectedCity != null){
	        	for(DbZone tmp : cities){
	        		if(tmp.getName().equals(selectedCity.getName())){
	        			break;
	        		}
	        		movePos++;
	        	}
	        	// A city of another province starts the wheel at the first city.
	        	if (movePos == cities.size()) {
	        		movePos = 0;
	        	}
	        }
	        mCity.setViewAdapter(new AreaListAdapter(context, cities));
	        mCity.setCurrentItem(movePos);

	        updateAreas();
	    }
	    
	    /**
	     * Loads everything up front: one Zone.queryWithId call per province for its cities and one
	     * per city for its areas, so 3 provinces with 10 cities in total take Zone.query() plus 13
	     * more queries.
	     */
	    private void initDatas() {
	    	
	        // Any exception ends the load without a message, leaving the list and maps filled only
	        // as far as the loop got.
	        try {

	                mProvinceDatas = new ArrayList<DbZone>();
	                if(selectedProvince != null){
	                	// The given province is replaced by the zone Zone.queryWithString returns
	                	// for its name, so the map keys below use that zone's id.
	                	selectedProvince = Zone.queryWithString( selectedProvince.getName());
	                	mProvinceDatas.add(selectedProvince);
	                }else{
	                	mProvinceDatas = Zone.query();
	                }
	                
	                for (int i = 0; i < mProvinceDatas.size(); i++) {
	                    // 遍历所填充的省
	                    ArrayList<DbZone> jsonCs = Zone.queryWithId(mProvinceDatas.get(i).getId());
	                    for (int j = 0; j < jsonCs.size(); j++) {
	                        // 遍历省份对应的市数据进行填充

	                        ArrayList<DbZone> jsonAreas = Zone.queryWithId(jsonCs.get(j).getId());

	                        mAreaDatasMap.put(""+jsonCs.get(j).getId(),jsonAreas);
	                    }
	                    mCitisDatasMap.put(""+mProvinceDatas.get(i).getId(),jsonCs);
	                }

	        } catch (Exception e) {
	        }
	    }
 
 
	/**
	 * A province change rebuilds cities and areas, a city change rebuilds areas starting at the
	 * first one, and an area change records the zone under the area wheel.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) { 
		if(wheel==mProvince) {
			updateCities();
		}else if(wheel==mCity) {
			// Cleared so updateAreas does not search the new city's areas for the previous city's
			// area name and leaves the area wheel at index 0.
			selectedArea = null;
			updateAreas();
		}else if(wheel==mArea) {
			// newValue is the area wheel's new index into the current city's area list.
			selectedArea =  mAreaDatasMap.get(mCurrentCityName).get(newValue);
		}
	}
	
	/**
	 * Feeds zone names to a wheel; an index outside the list yields null text, and the item count
	 * follows the list size.
	 */
	class AreaListAdapter extends AbstractWheelTextAdapter {
        private ArrayList<DbZone> beans;

        public AreaListAdapter(Context context,ArrayList<DbZone> beans) {
            super(context); 
            this.beans=beans;
        }

        @Override
        protected CharSequence getItemText(int index) {
            String text=null;
            if(index>=0 && index<beans.size()) {
                DbZone item = beans.get(index);
               text= item.getName();
            }
            return text;
        }

        @Override
        public int getItemsCount() {
            return beans.size();
        }
    } 
	 
	/**
	 * Called on confirm with the zones under the three wheels; area is null when the city has no
	 * areas.
	 */
	public interface OnAreaSelectedListener{
		public void onAreaSelected(DbZone province,DbZone city,DbZone area);
	}

}
