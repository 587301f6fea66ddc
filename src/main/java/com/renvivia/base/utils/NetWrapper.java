/*
 * Checks connectivity through the system ConnectivityManager and reports true only when an active
 * network exists and is both available and connected; a missing service or no active network gives
 * false.
 */
package com.renvivia.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetWrapper {
	
	public static boolean isNetworkAvailable(Context cxt) {
		boolean isAvailable = false;
		final ConnectivityManager cmgr = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cmgr != null) {
			final NetworkInfo activeNet = cmgr.getActiveNetworkInfo();
			if (activeNet != null && activeNet.isAvailable() && activeNet.isConnected()) {
				isAvailable = true;
			}
		}
		return isAvailable;
	}
}
