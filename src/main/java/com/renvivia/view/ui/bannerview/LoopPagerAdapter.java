/*
 * Supplies a ViewPager with one page per banner. Each page shows the banner image, or a default
 * drawable when the image URL is empty, and a tap on it opens WebActivity with the banner's URL.
 * Pages are inflated on demand in instantiateItem, tracked in mAdView while they are attached, and
 * dropped again in destroyItem.
 */
package com.renvivia.view.ui.bannerview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.model.BannerModel;
import com.renvivia.base.utils.DisplayOptions;
import com.renvivia.view.R;
import com.renvivia.view.ui.uiframe.WebActivity;

import java.util.ArrayList;

/**
 * 轮播适配器
 *
 */
public class LoopPagerAdapter extends PagerAdapter{
	
	/**
	 * Holds the views built by instantiateItem that the pager still keeps.
	 */
	private Context mContext;
	private ArrayList<BannerModel> mAdList;
	/**
	 * Pages currently attached to the pager; instantiateItem adds each one and destroyItem removes
	 * it.
	 */
	private ArrayList<View> mAdView;
	
	public LoopPagerAdapter(Context context, ArrayList<BannerModel> mList) {
		mAdList = new ArrayList<BannerModel>();
		mAdView = new ArrayList<View>();
		mContext = context;
		// The caller's list is kept by reference, so getCount follows later changes to it.
		mAdList = mList;
	}

	@Override
	public int getCount() {
		return mAdList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// Pages are keyed by the View itself, because instantiateItem returns the inflated view as
		// its key object.
		return view == obj;
	}

	@Override
	public void destroyItem( ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		mAdView.remove(object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Declared final so the click listener below can read the banner for this position.
		final BannerModel banner = mAdList.get(position); 
		View view = LayoutInflater.from(mContext).inflate(R.layout.loop_viewpager_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.header_imageview);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(mContext,WebActivity.class);
				intent.putExtra("uri", banner.getUrl());
				mContext.startActivity(intent);
			}
		});
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		if (!TextUtils.isEmpty(banner.getImg())) {
			ImageLoader.getInstance().displayImage(banner.getImg(), imageView,
					DisplayOptions.loopViewPagerOption(R.drawable.ic_shop_default));
		} else {
			imageView.setBackgroundResource(R.drawable.ic_shop_default);
		}

		mAdView.add(view);
		container.addView(view);
		return view;
	}
}
