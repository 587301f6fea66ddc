/*
 * Application subclass that, when the process starts, stores itself as a static instance, sets a
 * static init flag, and initializes the Frame and NetDomainConfig singletons for
 * ClientType.hbClient. It then installs the crash handler. getInstance returns null until onCreate
 * has run. exit clears the flag that isInit reports.
 */
package com.dalrilor.coupon.customer.app;

import android.app.Application;
import android.content.Context;

import com.renvivia.base.Frame;
import com.renvivia.base.core.BuildConfig;
import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.netapi.NetDomainConfig;
import com.renvivia.view.app.CrashHandler;

public class AppContext extends Application {

	private Context appContext;
	private static boolean s_isInited = false;
	private static AppContext instance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// The library debug flag is cleared before the check below, which registers the crash
		// handler only while the flag is false.
		BuildConfig.DEBUG = false;
		instance = this;
		appContext = getApplicationContext();

		Init(appContext);
		Frame.getInstanceWithInit(appContext);
		NetDomainConfig.getInstanceWithInit(ClientType.hbClient);
		if (!BuildConfig.DEBUG) {
			// crash handler
			CrashHandler crashHandler = CrashHandler.getInstance();
			// 注册crashHandler
			crashHandler.init(getApplicationContext());
		}
	}

	/**
	 * get the global instance for AppContext
	 *
	 * @return
	 */
	public static AppContext getInstance() {
		return instance;
	}

	/**
	 * Only the first call sets the flag. After exit clears it, a later call would set it again.
	 */
	private void Init(Context appContext) {
		if (!s_isInited) {
			s_isInited = true;

		}
	}

	/**
	 * exit the application.
	 */
	public void exit() {
		this.s_isInited = false;
	}

	public boolean isInit() {
		return this.s_isInited;
	}

}
