/*
 * Shows the pay tab: a looping banner pager with dot indicators, and three entries for scanning a
 * code, paying by search and opening a QR screen. Banners are requested with the latitude and
 * longitude cached in GlobalInfo. When no position is cached, the fragment starts location
 * instead, and onLoationed stores the fix and repeats the request. A successful banner response is
 * mapped to BannerModel objects, which feed the pager adapter and the indicator array in tips, and
 * page-change events repaint those indicators. The scan entry is started for a result, and that
 * result is passed on to BarCode.doCode.
 */
package com.dalrilor.coupon.customer.ui.main.pay;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvivia.base.customtypes.MapType;
import com.renvivia.base.model.BannerModel;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetResponseData;
import com.renvivia.base.netapi.imp.imp.CustomerHongBaoLogicImp;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.ui.bannerview.LoopPagerAdapter;
import com.renvivia.view.ui.bannerview.LoopViewPager;
import com.renvivia.view.ui.uiframe.BaseFragment;
import com.renvivia.view.ui.uiframe.WebActivity;
import com.renvivia.view.vendor.zxing.manager.BarCode;
import com.renvivia.view.vendor.zxing.manager.MipcaActivityCapture;
import com.dalrilor.coupon.customer.R;
import com.dalrilor.coupon.customer.app.GlobalInfo;
import com.dalrilor.coupon.customer.app.HbIntentResult;
import com.dalrilor.coupon.customer.uiframe.tools.UiTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayFragment extends BaseFragment implements View.OnClickListener {
LinearLayout lay_sao;
LinearLayout lay_pay;
LinearLayout lay_pay_erwei;
LinearLayout lay_pointer;
private LoopViewPager   loopViewPager;
/**
 * One indicator per banner, in list order, rebuilt whenever buildPoniterViewPager gets a non-empty
 * list; it stays null until then, which setImageBackground checks.
 */
private ImageView[] tips;
private ArrayList<String> imageUris;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
	View view = inflater.inflate(R.layout.pay_fragment, container,  false);	
	 lay_sao = (LinearLayout)view.findViewById(R.id.lay_sao);
	 lay_pay = (LinearLayout)view.findViewById(R.id.lay_pay);
	 lay_pay_erwei = (LinearLayout)view.findViewById(R.id.lay_pay_erwei);
	
	 loopViewPager = (LoopViewPager)view. findViewById(R.id.pager);
	 lay_pointer = (LinearLayout)view. findViewById(R.id.lay_pointer);
	 lay_sao.setOnClickListener(this);
	 lay_pay.setOnClickListener(this);
	 lay_pay_erwei.setOnClickListener(this);

	 buildBannerView();
	return view;	
}	


/**
 * Takes one of two paths: with a cached GpsInfo it requests banners for that position, and without
 * one it starts location; onLoationed below stores a non-null fix and calls this method again,
 * which then takes the request path.
 */
private void buildBannerView()
{
	if(GlobalInfo.getInstance().getGpsInfo()!=null){
		GpsInfo info = GlobalInfo.getInstance().getGpsInfo();
		new CustomerHongBaoLogicImp(getActivity()).getBannerActivity(info.getLatitude(), info.getLongitude(), new NetCallBack(){

			@SuppressWarnings("unchecked")
			@Override
			public void onFinish(NetResponseData response) {
				if(response.isSuccess()){
					List<Map<String,Object>> map_list = (List<Map<String,Object>>) response.getData();
					// A null or empty list leaves the pager and the indicators as they were.
					if(map_list != null && map_list.size()>0){
						List<BannerModel> list = null;
						try {
							list = JsonManager.getTData(map_list, BannerModel.class);
						} catch (IOException e) {
							e.printStackTrace();
						}
						// If getTData threw, list is still null here, and buildPoniterViewPager
						// returns without changing anything.
						buildPoniterViewPager(list);

					}

				}
				else{
					showToast(response.getMessage());
						
				}
			}});
	}
	else{
		startLocation();
	}
}
@Override
public void onLoationed(Location location, GpsInfo info,MapType maptype)
{
	super.onLoationed(location, info,maptype);
	// A null info is dropped, so no banner request is retried for that update.
	if(info!=null){
		GlobalInfo.getInstance().setGpsInfo(info);
		buildBannerView();
	}

}
private void buildPoniterViewPager(List<BannerModel> list){
	
	if(list!=null && list.size()>0){
		loopViewPager.setMadapter(new LoopPagerAdapter(getActivity(),(ArrayList<BannerModel>) list),(ArrayList<BannerModel>)list);
		loopViewPager.setBoundaryCaching(true);
		// Cleared first so that a second load, such as the retry after a location fix, replaces
		// the old dots instead of adding to them.
		lay_pointer.removeAllViews();
		tips = new ImageView[list.size()];
		for (int i = 0; i < tips.length; i++) {
			ImageView imageView = new ImageView(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// LayoutParams margins are in pixels, so the gap between dots is 18 px whatever the
			// screen density.
			params.setMargins(0, 0, 18, 0);
			imageView.setLayoutParams(params);
			tips[i] = imageView;
			if (i == 0) {
				tips[i]
						.setBackgroundResource(R.drawable.ic_banner_focused);
			} else {
				tips[i]
						.setBackgroundResource(R.drawable.ic_banner_unfocused);
			}
			lay_pointer.addView(imageView);
		}
		
		loopViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				setImageBackground(position);

			}});
	}

}// 设置选中的tip的背景

/**
 * Paints only the tip at selectItems as focused and all others as unfocused. For example, with 3
 * tips and position 1, tips[1] is focused and tips[0] and tips[2] are not; an index outside the
 * array leaves every tip unfocused.
 */
private void setImageBackground(int selectItems) {
	if(tips!=null && tips.length>0){
		for (int i = 0; i < tips.length; i++) {
			if (i == selectItems) {
				tips[i]
						.setBackgroundResource(R.drawable.ic_banner_focused);
			} else {
				tips[i]
						.setBackgroundResource(R.drawable.ic_banner_unfocused);
			}
		}
	}

}


@Override
public  void onActivityResult(int requestCode, int resultCode, Intent data) {
	   // Results that come back without a data intent are ignored for every request code.
	   if (data != null) {
		   switch (requestCode) {
		case HbIntentResult.RS_CAPTURE:// 扫码结果
			if (resultCode == Activity.RESULT_OK) {	
				// The capture extras go to BarCode.doCode together with the two activity classes
				// it may open.
				BarCode.doCode(getActivity(), PayToFavourActivity.class
						, WebActivity.class, data.getExtras());				
			}
					
			break;

		default:
			break;
		}

	   }
	}	

@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.lay_sao:
		// The scan and QR entries both require UiTools.isLoad to pass, but the pay-by-search entry
		// does not.
		if(UiTools.isLoad(getActivity())){
			// Started for a result with RS_CAPTURE, so that onActivityResult receives the scan
			// under that code.
			RedirectActivityResult(getActivity(), MipcaActivityCapture.class, HbIntentResult.RS_CAPTURE);	
		}

		break;
	case R.id.lay_pay:

		 RedirectActivity(getActivity(), PayBySearchActivity.class);
		 
		break;
	case R.id.lay_pay_erwei:
		if(UiTools.isLoad(getActivity())){
			RedirectActivity(getActivity(), PayErWeiActivity.class);
		}

		break;
	default:
		break;
	}
	
}		
}
