/*
 * Lazily builds one started Volley request queue, with a disk cache under the app's cache
 * directory, and lets callers add requests or cancel them by tag.
 */
package com.renvivia.base.netapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The one Volley queue of the process, on HttpURLConnection.
 */
public class VolleyQueueSingle {
	private static VolleyQueueSingle instance = null;
	private final RequestQueue queue;

	private VolleyQueueSingle(Context context) {
		// Uses the application context's directory, so any caller's context gives the same folder.
		File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
		queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
		// Without start, the queue would accept requests but never dispatch them.
		queue.start();
	}

	public static synchronized VolleyQueueSingle getInstance(Context context) {
		if (instance == null) {
			instance = new VolleyQueueSingle(context);
		}
		return instance;
	}

	public <T> void addToRequestQueue(Request<T> request) {
		queue.add(request);
	}

	public void cancle(String tag) {
		queue.cancelAll(tag);
	}
}
