/*
 * Shows a swipeable full-screen gallery of the image addresses passed in the launching intent's
 * "piclist" extra, with a "current/total" counter and left and right buttons that step one page.
 * onCreate must read the extras before building the views, and build the views before initData,
 * since initData hands the list to the pager adapter and writes the counter. The page-change
 * listener records the selected page in pagerPosition, which is the position the arrow buttons
 * step from, and rewrites the counter.
 */
package com.renvivia.view.ui.environment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.renvivia.view.R;

import java.util.ArrayList;

public class EnvironmentPicActivity extends ViewpagerBaseActivity implements View.OnClickListener {

	ViewPager viewpager;
	ImageView ivCancel;
	ImageView ivLeft;
	ImageView ivRight;
	TextView tvNum;

	private static final String STATE_POSITION = "STATE_POSITION";
	DisplayImageOptions options;

	/**
	 * Hides the inherited field of the same name; both hold the loader's shared instance.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Starts empty so the screen still opens, with no pages, when the intent carries no list.
	 */
	ArrayList<String> piclist = new ArrayList<>();
	/**
	 * Matches the pager's first page until onPageSelected reports another.
	 */
	private int pagerPosition = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_viewpager);

		initBundel();
		initui();
		initData();
	}

	/**
	 * 初始化Bundel
	 * 
	 * */
	private void initBundel() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras or the key, the empty list set at construction stays.
		if (bundle != null && bundle.containsKey("piclist")) {
			piclist = bundle.getStringArrayList("piclist");
		}
	}

	private void initui() {
		findViewById(R.id.ivCancel).setOnClickListener(this);
		findViewById(R.id.lay_Left).setOnClickListener(this);
		findViewById(R.id.lay_Right).setOnClickListener(this);
		tvNum = (TextView) findViewById(R.id.tvNum);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
	}

	private void initData() {

		// Failed loads show an error drawable and each view is cleared before a new load. Images
		// are kept on disc, scaled exactly to the view, decoded as RGB_565 (two bytes per pixel
		// instead of four) and faded in over 300 ms.
		options = new DisplayImageOptions.Builder()
			.showImageOnFail(R.drawable.ic_error) // 加载错误显示
			.resetViewBeforeLoading(true)
			.cacheOnDisc(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(300))
			.build();

		viewpager.setAdapter(new ImagePagerAdapter(piclist));
		viewpager.setOnPageChangeListener(new NavigationPageChangeListener());

		// The counter is 1-based and starts on the first page, so five images show "1/5" and an
		// empty list shows "1/0".
		tvNum.setText("1/" + piclist.size());

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the index of the page on screen under STATE_POSITION.
		outState.putInt(STATE_POSITION, viewpager.getCurrentItem());
	}

	private class ImagePagerAdapter extends PagerAdapter {
		private ArrayList<String> images;
		private LayoutInflater inflater;

		ImagePagerAdapter(ArrayList<String> images) {
			this.images = images;
			inflater = getLayoutInflater();
		}

		/**
		 * Removes the page view that instantiateItem returned as its key.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Each page is inflated without attaching and added to the pager afterwards; its
			// spinner shows from load start until success or failure.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);

			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			imageLoader.displayImage(images.get(position), imageView, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					spinner.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					spinner.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					spinner.setVisibility(View.GONE);
				}
			});

			((ViewPager) view).addView(imageLayout, 0);
			// The page view itself is the key object, which is why isViewFromObject compares by
			// equality.
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the adapter saves no state of its own.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ivCancel) {
			finish();
		} else if (v.getId() == R.id.lay_Left) {
			// Both arrows step from pagerPosition and move only when the target index lies in
			// 0..size-1. On the first of five pages, left gives -1 and does nothing; on the last,
			// index 4, right gives 5 and does nothing.
			int l_pos = pagerPosition;
			if (--l_pos >= 0 && l_pos < piclist.size()) {
				viewpager.setCurrentItem(l_pos);
			}
		} else if (v.getId() == R.id.lay_Right) {
			int r_pos = pagerPosition;
			if (++r_pos >= 0 && r_pos < piclist.size()) {
				viewpager.setCurrentItem(r_pos);
			}
		}
	}

	/**
	 * Appends a fixed series of remote image addresses to the end of piclist, after any already
	 * there.
	 */
	private void addToList() {
		piclist.add("http://images-a.example/E2D38492D72213E5B8EA123EFF268857.jpg");
		piclist.add("http://images-a.example/D70A415E30F29592BE45C7C5BFA1FC15.jpg");
		piclist.add("http://images-b.example/4F9EC2139063A371FB7B89F0CC44EBAC");
		piclist.add("http://images-b.example/E68857AEA7654770003E0CCEDDDDD290");
		piclist.add("http://images-a.example/FA75F053EF0D542462802D770D7C9241.jpg");

		piclist.add("http://iyp.suixing.com/function/2014/vv/187c82e3ae13445b8405669fda41ff5f.640x0.jpg");
		piclist.add("http://iyp.suixing.com/function/2015/uq/a11eabbe34c446898518402d1067487c.640x427.jpg");
		piclist.add("http://iyp.suixing.com/function/2015/tw/a9dde3c4cced498abe6ec9cd214e4b18.640x427.jpg");
		piclist.add("http://iyp.suixing.com/function/2015/uy/7bac181614674ac1aabeb0b9aa2aae4c.640x427.jpg");
		piclist.add("http://iyp.suixing.com/hotel/2014/en/2eb7870b1063473c96094f8d3b4b4c9d.640x0.jpg");
		piclist.add("http://iyp.suixing.com/hotel/2014/ed/f6b760f9e04348d0a8b9b57923680ab8.640x0.jpg");
		piclist.add("http://iyp.suixing.com/hotel/2014/ld/0148662a394c4040886791eaa66991c3.640x0.jpg");
		piclist.add("http://iyp.suixing.com/hotel/2013/yg/e92566cfbba94ba3a8ba37b42229eed9.640x427.jpg");
		piclist.add("http://iyp.suixing.com/hotel/2013/yr/6aee1ec58b7644bca75a21a9e94e6e04.640x427.jpg");
		piclist.add("http://iyp.suixing.com/hotel/2014/xp/f65802c274a6499c9b1a4d310875bbb1.640x427.jpg");
		piclist.add("http://iyp.suixing.com/function/2015/ue/27d37f9aa52940a1bd398cdc088cf874.640x427.jpg");
		piclist.add("http://iyp.suixing.com/function/2015/ue/27d37f9aa52940a1bd398cdc088cf874.640x427.jpg");
		piclist.add("http://iyp.suixing.com/hotel/2013/tz/ab1cf34eea624c9b9b5202a1c299e410.640x0.jpg");
		piclist.add("http://iyp.suixing.com/function/2015/to/ddcb96092b724e339fa473bdf9db6fb0.640x427.jpg");
	}

	private class NavigationPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			// The pager's index is 0-based and the counter 1-based, so index 2 of five images
			// shows "3/5".
			pagerPosition = index;
			tvNum.setText((index + 1) + "/" + piclist.size());
		}
	}
}
