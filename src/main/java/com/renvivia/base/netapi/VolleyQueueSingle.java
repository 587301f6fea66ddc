package com.renvivia.base.netapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the process.
 */
public class VolleyQueueSingle {
	private static VolleyQueueSingle instance = null;
	private final RequestQueue queue;

	private VolleyQueueSingle(Context context) {
		queue = Volley.newRequestQueue(context.getApplicationContext());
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
