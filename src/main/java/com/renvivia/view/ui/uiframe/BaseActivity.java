/*
 * Base for the app's activities: it registers each instance with ActivityStackManager on create,
 * removes it on destroy, and reports resume and pause to MobclickAgent. Subclasses set
 * nextListener (and may replace or null preListener), then call initActionBar, which shows or
 * hides the back image and next button by whether their listeners are set and fills the title from
 * getTitleText. It also holds helpers for toasts, Intent launches, fragment swaps, image loading,
 * location requests, a network check that toasts when offline, and a press-twice exit.
 */
package com.renvivia.view.ui.uiframe;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivia.base.customtypes.MapType;
import com.renvivia.base.utils.ActivityStackManager;
import com.renvivia.base.utils.NetWrapper;
import com.renvivia.base.vendor.lbs.AppLocationManager;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.R;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends FragmentActivity {
	private TextView title;
	private ImageView previous;
	private Button next;
	/**
	 * The default back action just runs onBackPressed. Setting this to null before initActionBar
	 * hides the back image.
	 */
	protected View.OnClickListener preListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};
	protected View.OnClickListener nextListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStackManager.getInstance().addActivity(this);
	}

	protected void initUI() {

	}

	protected void initData() {

	}

	protected FragmentActivity getActivity() {
		return this;
	}

	/**
	 * Any of the three views may be absent from a layout, and the null checks let such layouts
	 * skip that view. The next button is always enabled when it is shown.
	 */
	protected void initActionBar() {
		title = (TextView) findViewById(R.id.title);
		previous = (ImageView) findViewById(R.id.btn_previous);
		next = (Button) findViewById(R.id.btn_next);
		if (previous != null) {
			if (preListener != null) {
				previous.setVisibility(View.VISIBLE);
				previous.setOnClickListener(preListener);
			}else{
				previous.setVisibility(View.GONE);
			}
		}

		if (next != null) {
			if (nextListener != null) {
				next.setVisibility(View.VISIBLE);
				next.setOnClickListener(nextListener);
				enableNextView(true);
			}else{
				next.setVisibility(View.GONE);
			}
		}
		// An empty title text leaves whatever the layout's title view already shows.
		if (title != null && !TextUtils.isEmpty(getTitleText())) {
			setTitle(getTitleText());
		}
	}

	protected TextView getTitleView() {
		return title;
	}

	protected CharSequence getTitleText() {
		return "";
	}

	/**
	 * title is null until initActionBar has run, or when the layout has no title view. The catch
	 * then swallows the resulting exception, so this setter and the other setters below do nothing
	 * instead of crashing.
	 */
	@Override
	public void setTitle(int resid) {
		try {
			title.setText(resid);
		} catch (Exception e) {
		}
	}

	@Override
	public void setTitle(CharSequence c) {
		try {
			title.setText(c);
		} catch (Exception e) {
		}
	}

	public void setTopTitleColor(int colorid) {
		try {
			title.setTextColor(colorid);
		} catch (Exception e) {
		}
	}

	public void setPreviousBg(int imageId) {
		try {
			previous.setBackgroundResource(imageId);
		} catch (Exception e) {
		}
	}

	protected Button getNextView() {
		return next;
	}

	public void enableNextView(boolean enable) {
		try {
			next.setEnabled(enable);
		} catch (Exception e) {
		}
	}

	public void setNextTitle(int resid) {
		try {
			next.setText(resid);
		} catch (Exception e) {
		}
	}

	public void setNextTitle(CharSequence c) {
		try {
			next.setText(c);
		} catch (Exception e) {

		}
	}

	/**
	 * Hook for subclasses. startLocation forwards each location received to it, and location
	 * failures get an empty handler.
	 */
	public void onLoationed(Location location, GpsInfo info, MapType type) {

	}

	public void startLocation() {
		AppLocationManager.getInstance().start(getActivity(),
				new AppLocationManager.AppLocationManagerListener() {

					@Override
					public void onReceiveLocation(Location location,
							GpsInfo info, MapType type) {
						onLoationed(location, info, type);
					}

					@Override
					public void onLocationFail(MapType type) {

					}
				});
	}



	/**
	 * 页面切换
	 * 
	 * @param resId
	 * @param f
	 * @param tag
	 */
	public final void fragmentManagerReplace(int resId, BaseFragment f,
			String tag) {
		// commitAllowingStateLoss lets the swap run even after the activity's state has been
		// saved, but then the change is lost if the activity is restored from that saved state.
		getSupportFragmentManager().beginTransaction()
				.replace(resId, f, tag).commitAllowingStateLoss();
	}

	public final void showToast(int resId) {
		showToast(getString(resId));
	}

	public final void showToast(CharSequence c) {
		Toast.makeText(getActivity(), c, Toast.LENGTH_SHORT).show();
	}

	

	
	/**
	 * 页面跳转
	 * 
	 * @param c
	 * @param cls
	 */
	public void RedirectActivity(Context c, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(c, cls);
		startActivity(intent);
	}

	/**
	 * 页面跳转
	 * 
	 * @param c
	 * @param cls
	 */
	public void RedirectFirstActivity(Context c, Class<?> cls, int flag) {
		Intent intent = new Intent();
		intent.setClass(c, cls);
		intent.setFlags(flag);
		startActivity(intent);
	}

	/**
	 * 页面跳转
	 * 
	 * @param c
	 * @param cls
	 */
	public void RedirectActivity(Context c, Class<?> cls, Bundle extra) {
		Intent intent = new Intent();
		intent.putExtras(extra);
		intent.setClass(c, cls);
		startActivity(intent);
	}

	/**
	 * 通过startActivityForResult(intent,requestCode)跳转
	 * 
	 * @param c
	 * @param cls
	 * @param requestCode
	 *            请求码 在onActivityResult使用
	 */
	public void RedirectActivityResult(Context c, Class<?> cls, Bundle extra,
			int requestCode) {
		Intent intent = new Intent();
		intent.putExtras(extra);
		intent.setClass(c, cls);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 通过startActivityForResult(intent,requestCode)跳转
	 * 
	 * @param c
	 * @param cls
	 * @param requestCode
	 *            请求码 在onActivityResult使用
	 */
	public void RedirectActivityResult(Context c, Class<?> cls, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(c, cls);
		startActivityForResult(intent, requestCode);
	}


	public void displayImage(String uri, ImageView imageView,
                             DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}


	/**
	 * Returns false and shows the network_off toast when offline, so callers only need to stop.
	 */
	public boolean isNetWorkAvailable() {
		if (NetWrapper.isNetworkAvailable(this)) {
			return true;
		} else {
			showToast(getString(R.string.network_off));
			return false;
		}
	}

	protected long lastPressTime;

	/**
	 * Exits on a second call within three seconds of the first. Example: a first call at 10,000 ms
	 * stores the time and shows exit_app. A call at 11,500 ms (gap 1,500 ≤ 3,000) resets the time
	 * to 0, notifies MobclickAgent, finishes the tracked activities and ends the process after 500
	 * ms. A call at 14,000 ms instead counts as a new first press. A zero lastPressTime is treated
	 * as no pending first press.
	 */
	protected final void onExitApp() {
		if (lastPressTime == 0
				|| (System.currentTimeMillis() - lastPressTime) > TimeUnit.SECONDS
						.toMillis(3)) {
			lastPressTime = System.currentTimeMillis();
			showToast(R.string.exit_app);
		} else {
			lastPressTime = 0;
			MobclickAgent.onKillProcess(this);
			ActivityStackManager.getInstance().finishAllActivity();
			// System.exit and killProcess run on the main looper only after the 500 ms delay,
			// which follows the request to finish all activities.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

				@Override
				public void run() {
					System.exit(0);
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}, 500);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Keeps ActivityStackManager's list in step with live activities, pairing with the add in
		// onCreate.
		ActivityStackManager.getInstance().remove(this);
	}



}
