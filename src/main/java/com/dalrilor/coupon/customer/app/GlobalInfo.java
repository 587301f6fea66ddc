/*
 * Process-wide holder for the logged-in user, the login flag, location, and search keywords. The
 * user bean and the keyword list are loaded lazily from files on first read and written back on
 * each non-null set. logOut and deleteSearchKw clear both memory and file. isLogin, first-install
 * and pay channel are read from Frame's local shared preferences, not from these fields.
 */
package com.dalrilor.coupon.customer.app;

import android.text.TextUtils;

import com.renvivia.base.Frame;
import com.renvivia.base.core.Config;
import com.renvivia.base.model.hongbao.HbUserBean;
import com.renvivia.base.utils.FileUtil;
import com.renvivia.base.vendor.lbs.GpsInfo;

import java.util.ArrayList;

public class GlobalInfo {
	private static GlobalInfo self = new GlobalInfo();
	private long userId;
	private int isUserLogin = 0;
	private HbUserBean user = null;
	private GpsInfo gpsInfo;
	ArrayList<String> skeyList;

	private GlobalInfo() {
		init();
	}

	public static GlobalInfo getInstance() {
		return self;
	}

	public static synchronized void release() {
		self = null;
	}

	private void init() {

	}

	public int getIsUserLogin() {
		return isUserLogin;
	}

	public void setIsUserLogin(int isUserLogin) {
		this.isUserLogin = isUserLogin;
	}

	public GpsInfo getGpsInfo() {
		return gpsInfo;
	}

	public void setGpsInfo(GpsInfo info) {
		gpsInfo = info;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Returns the id of the bean from getUser, which may load it from file. The userId field set
	 * by setUserId is not read here.
	 */
	public int getUserId() {
		return getUser().getId();
	}

	public HbUserBean getUser() {
		if (user == null) {
			user = new HbUserBean();
			user.fromFile();
		}
		return user;
	}

	public void setUser(HbUserBean user) {
		this.user = user;
		// Only a non-null user is saved and sets isUserLogin to 1. Passing null clears memory but
		// leaves the file and the flag as they were.
		if (user != null) {
			user.toFile();
			isUserLogin = 1;
		}
	}

	public ArrayList<String> getSkeyList() {
		if (skeyList == null) {
			skeyList = new ArrayList<String>();
			// Copied into a fresh list, so a missing file still yields an empty, non-null list.
			ArrayList<String> list = (ArrayList<String>) FileUtil.objFromFile("user_search_key.txt");
			if (list != null) {
				skeyList.addAll(list);
			}
		}
		return skeyList;
	}

	public void setSkeyList(ArrayList<String> skeyList) {

		this.skeyList = skeyList;
		if (skeyList != null) {
			FileUtil.objToFile(skeyList, "user_search_key.txt");
		}
	}

	public void deleteSearchKw() {
		if (skeyList != null) {
			skeyList.clear();
		}
		FileUtil.deleteObjFromFile("user_search_key.txt");
	}

	public void logOut() {
		setUserId(0);
		isUserLogin = 0;
		user = null;
		new HbUserBean().deleteFromFile();
		Frame.getInstance().exit();
	}

	public boolean isLogin() {
		String cookie = Frame.getInstance().getLocalSharedPreferences().getDeviceInfomation().getLoginId();
		// Counts as logged in only when the stored login id is non-empty and contains _login_id.
		// isUserLogin is not consulted.
		if (TextUtils.isEmpty(cookie) || !cookie.contains("_login_id")) {
			return false;
		}
		return true;
	}

	public boolean isFirstInstall() {
		return Frame.getInstance().getLocalSharedPreferences().getDeviceInfomation()
				.isFirstInstall();
	}

	public void setFirstInstall(boolean arg) {
		Frame.getInstance().getLocalSharedPreferences().putBoolean(Config.CONFIG_IS_FIRST_INSTALL, arg);
	}
	
	public int getUserPayChannel(){
		return Frame.getInstance().getLocalSharedPreferences().getDeviceInfomation()
				.getUserPayChannel();
	}
}
