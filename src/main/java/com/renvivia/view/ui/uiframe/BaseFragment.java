/*
 * Base for the app's fragments, mirroring BaseActivity's action-bar setters, toasts, Intent
 * launches, location hook and network check. On create it fetches the LocalSharedPreferences
 * instance and reads the device information into Me. submitMe and getTemp store and read string
 * values there, and refreshMe reloads Me. It tracks visibility from setUserVisibleHint and
 * onHiddenChanged, so isActivities can tell whether the fragment is both resumed and shown. Unlike
 * the activity version, initActionBar needs the inflated root view passed in and never hides the
 * buttons.
 */
package com.renvivia.view.ui.uiframe;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvivia.base.customtypes.MapType;
import com.renvivia.base.localpersistence.DeviceLocalInformation;
import com.renvivia.base.localpersistence.LocalSharedPreferences;
import com.renvivia.base.utils.NetWrapper;
import com.renvivia.base.vendor.lbs.AppLocationManager;
import com.renvivia.base.vendor.lbs.GpsInfo;
import com.renvivia.view.R;

public class BaseFragment extends Fragment {
	public LocalSharedPreferences lsp;
	public DeviceLocalInformation Me;
	protected TextView title;
	protected ImageView previous;
	protected Button next;
	protected View.OnClickListener preListener;
	protected View.OnClickListener nextListener;
	/**
	 * Starts true, so a fragment that never gets a hint or hidden change counts as visible.
	 */
	private boolean isVisibleToUser = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With retain off, the fragment instance is rebuilt across configuration changes, so these
		// fields are reloaded each time.
		setRetainInstance(false);
		lsp = LocalSharedPreferences.getInstance(getActivity());
		refreshMe();
	}

	/**
	 * With no lsp, Me is left as it was, which is null before the first successful read.
	 */
	public void refreshMe() {
		if (lsp != null) {
			Me = lsp.getDeviceInfomation();
		}
	}
	/**
	 * 设置key对应的value，用于暂时缓存在lsp文件
	 * @param key
	 * @param obj
	 */
	public void submitMe(String key, Object obj) {
		// A null object is stored as an empty string, and any other object is stored via toString.
		String info = "";
		if (obj != null) {
			info = obj.toString();
		}
		if (lsp != null) {
			lsp.commitInformation(key, info);
		}
	}
	/**
	 * 根据缓存文件的key取出value
	 * @param key
	 */
	public String getTemp(String key) {
		// Returns null when lsp has not been set, as before onCreate.
		return lsp!=null?lsp.getInformation(key):null;
	}

	protected void initUI(View rootView) {

	}

	protected void initData(View rootView) {
	}

	/**
	 * A null root does nothing. A button whose listener is null keeps the visibility its layout
	 * gives it, since only the VISIBLE case is set here. The next button is not enabled here
	 * either.
	 */
	protected void initActionBar(View root) {
		if (root != null) {
			title = (TextView) root.findViewById(R.id.title);
			previous = (ImageView) root.findViewById(R.id.btn_previous);
			next = (Button) root.findViewById(R.id.btn_next);
			if (previous != null) {
				if (preListener != null) {
					previous.setVisibility(View.VISIBLE);
					previous.setOnClickListener(preListener);
				}
			}

			if (next != null) {
				if (nextListener != null) {
					next.setVisibility(View.VISIBLE);
					next.setOnClickListener(nextListener);
				}
			}
			if (title != null && !TextUtils.isEmpty(getTitleText())) {
				setTitle(getTitleText());
			}
		}
	}

	protected CharSequence getTitleText() {
		return "";
	}

	public void setTitle(int resid) {
		try {
			title.setText(resid);
		} catch (Exception e) {
		}
	}

	public void setTitle(CharSequence c) {
		try {
			title.setText(c);
		} catch (Exception e) {
		}
	}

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

	public boolean isNetWorkAvailable() {
		if (NetWrapper.isNetworkAvailable(getActivity())) {
			return true;
		} else {
			showToast(getString(R.string.network_off));
			return false;
		}
	}

	/**
	 * Example: after setUserVisibleHint(false) or onHiddenChanged(true), this gives false even
	 * while resumed. The two callbacks write the same field, so whichever ran last decides.
	 */
	public boolean isActivities() {
		return isResumed() && isVisibleToUser;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		isVisibleToUser = !hidden;
	}

	/**
	 * getString here needs the fragment to be attached. Unlike the CharSequence form, this call
	 * has no catch around it.
	 */
	public final void showToast(int resId) {
		showToast(getString(resId));
	}

	/**
	 * The catch covers a detached fragment, where getActivity returns null and the toast cannot be
	 * built.
	 */
	public final void showToast(CharSequence c) {
		try {
			Toast.makeText(getActivity(), c, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

		}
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

}
