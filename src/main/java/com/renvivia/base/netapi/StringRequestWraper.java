/*
 * A Volley StringRequest, POST unless the int constructor is used, that sends a given parameter
 * map and header map. On every reply it merges any Set-Cookie values into the JSON cookie map kept
 * as the device's login id. The body is always decoded as UTF-8, whatever charset the server
 * names, and returned as the success string with Volley cache headers attached.
 */
package com.renvivia.base.netapi;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.renvivia.base.Frame;
import com.renvivia.base.core.Config;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

public class StringRequestWraper extends StringRequest {
	private Map<String, String> mmaper;
	/**
	 * Replaced by the caller's map in the full constructor, so headers added later land in that
	 * caller-owned map.
	 */
	private Map<String, String> sendHeader = new HashMap<String, String>(2);
    private Context context;
	@Override
	protected Map<String, String> getParams() {
		return mmaper;
	}

	@Override
	public RetryPolicy getRetryPolicy() {
		RetryPolicy policy = new DefaultRetryPolicy(15000,
				0, 3.0f);
		return policy;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Written on every call, so the caller's headMap also gains reqFrom; both branches return
		// the same map, and the first only logs the header names.
		sendHeader.put("reqFrom", "hongbaoApp");
		if (sendHeader != null && sendHeader.containsKey("Cookie")) {
			Logger.i("Header Cookie" + sendHeader.keySet().toString());
			return sendHeader;
		} else {
			return sendHeader;
		}
	}

	public void setParams(Map<String, String> parma) {
		this.mmaper = parma;
	}

	public StringRequestWraper(int sendmethod, String url, 
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(sendmethod, url, listener, errorListener);
	}

	public StringRequestWraper(String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		this(Method.POST, url, listener, errorListener);
	}

	public StringRequestWraper(String url, Map<String, String> mmaper,
			Response.Listener<String> listener, Response.ErrorListener errorListener,
			Map<String, String> headMap,Context context) {
		this(Method.POST, url, listener, errorListener);
		this.mmaper = mmaper;
		sendHeader = headMap;
		this.context = context;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		Response<String> result;
		try {
			 Map<String, String> responseHeaders = response.headers;
			 String dataString = new String(response.data, "UTF-8");
			 if (response.headers != null
					&& response.headers.containsKey("Set-Cookie")) {
				// Stored cookies are loaded first and new ones merged over them: a key already
				// stored takes the new value, and other stored keys stay.
				String local_cookie = Frame.getInstance().getDeviceInfo().getLoginId();
				Map<String, Object> local_cookie_map = new HashMap<String, Object>();
				try {
					// If the stored JSON cannot be read, the empty map above is used, so the saved
					// result holds only this reply's cookies.
					local_cookie_map = JsonManager.readJson2Map(local_cookie);
				} catch (JsonParseException e) {
					
				} catch (JsonMappingException e) {

				} catch (IOException e) {
					
				}
				String rawCookies = responseHeaders.get("Set-Cookie");
				if (!TextUtils.isEmpty(rawCookies)) {
					String[] params;
		            String[] son_cookies;
		            String son_cookie;
		            // A header value containing newlines is treated as one cookie per line, each
		            // handled like the single-cookie case below.
		            if (rawCookies.contains("\n")) {
		                String[] cookies = rawCookies.split("\n");
		                if (cookies != null) {
							 for (String cookie : cookies) {
								 if (!TextUtils.isEmpty(cookie)) {
									 String[] son_cookies1 = cookie.split(";");
									 if (son_cookies1 != null) {
										 // Only the part before the first ';' is kept, dropping
										 // attributes such as Path or Expires; splitting with
										 // limit 2 keeps '=' inside the value, so "sid=ab=;
										 // Path=/" stores sid as "ab=".
										 son_cookie = son_cookies1[0];
										 if (!TextUtils.isEmpty(son_cookie) && son_cookie.contains("=")) {
											 son_cookies = son_cookie.split("=", 2);
											 if (son_cookies != null && son_cookies.length >= 2) {
												 local_cookie_map.put(son_cookies[0], son_cookies[1]);
											 }
										 }
									 }
								 }
							 }
						}
		            }
		            else {
		            	params = rawCookies.split(";");
		                if (params != null) {
		                	son_cookie = params[0];
		                	if (!TextUtils.isEmpty(son_cookie) && son_cookie.contains("=")) {
		                		son_cookies = son_cookie.split("=", 2);
		                		if (son_cookies != null && son_cookies.length >= 2) {
		                			local_cookie_map.put(son_cookies[0], son_cookies[1]);
		                		}
		                	}
		                }
		            }
		            String net_cookie = "";
		            if (local_cookie_map != null) {
		            	try{
							// If serialising fails, net_cookie stays empty and the empty string is
							// still saved as the login id.
							net_cookie = JsonManager.writeMap2Json(local_cookie_map);
		            	}catch(JsonGenerationException e) {
						
						} catch (JsonMappingException e) {

						} catch (IOException e) {
						
						}
                        Frame.getInstance().putString(Config.LONIN_ID, net_cookie);
                        Logger.i("PARSE SAVE COOKIE=" + local_cookie_map.keySet());
					}
				}
             }
			// Reached whether or not cookies were present; only an unsupported UTF-8 charset turns
			// the reply into a ParseError.
			result = Response.success(dataString,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		}
		return result;
	}
}
