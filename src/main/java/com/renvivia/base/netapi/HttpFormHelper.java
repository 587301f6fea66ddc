/*
 * Sends a form POST through a shared Volley queue and hands the string result to the subclass's
 * own onResponse and onErrorResponse, which the Response listener interfaces require it to supply.
 * Before sending, it rebuilds a Cookie header from the JSON map stored as the device's login id,
 * so cookies that StringRequestWraper saved from earlier replies go back out on later requests.
 * onStart runs right after the request is queued. cancel passes a tag to the queue and then runs
 * onCancel.
 */
package com.renvivia.base.netapi;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.renvivia.base.Frame;
import com.renvivia.base.core.BuildConfig;
import com.renvivia.base.localpersistence.DeviceLocalInformation;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/** 
 * 该类用于上传请求和返回响应 字符串结果
 */  
public abstract class HttpFormHelper implements Response.Listener<String>, Response.ErrorListener {
	/**
	 * Shared queue, taken once in the constructor; every postAsString and cancel goes through it.
	 */
	private VolleyQueueSingle vosin;
	private Context context;

	public HttpFormHelper(Context context){
		this.context = context;
        this.vosin = VolleyQueueSingle.getInstance(context);
	}
    
	protected Context getContext(){
		return this.context;
	}

	/**
	 * 用于上传请求 post 方式
	 * 
	 * @param url 请求的地址
	 * @param params 请求的参数
	 */
    public void postAsString(String url, final Map<String, String> params){
    	Logger.i("url=> " + url);
    	if (BuildConfig.DEBUG) {
			if (params != null && !params.isEmpty()) {
				StringBuilder canshu = new StringBuilder();
				for (String key : params.keySet()) {
					canshu.append(key).append("=").append(params.get(key)).append("&");
				}
				// Pairs are joined as key=value&, and the substring drops the final '&', so {a=1,
				// b=2} logs as a=1&b=2 in the map's iteration order.
				Logger.i("params= " + canshu.toString().substring(0, canshu.length() - 1));
			}else{
				Logger.i("params=>  is empty !! ");
			}
		}
    	Map<String, String> headMap = new HashMap<String, String>();
			Map<String, Object> cookieMap = new HashMap<String, Object>();
    		StringBuilder cookieString = new StringBuilder();
    		DeviceLocalInformation dlf = Frame.getInstance().getDeviceInfo();
    		if (dlf != null) {
    			try {
    				// Any parse failure is swallowed and leaves the empty map created above, so
    				// the request still goes out with an empty Cookie header.
    				cookieMap = JsonManager.readJson2Map(dlf.getLoginId());
    			} catch (JsonParseException e) {
    				
    			} catch (JsonMappingException e) {
    				
    			} catch (IOException e) {
    				
    			}
    			if (cookieMap != null) {
    				for(String s:cookieMap.keySet()){
        				cookieString.append(s).append("=").
        				append(cookieMap.get(s)).append("; ");
        			}
        			if (!TextUtils.isEmpty(cookieString.toString()) 
        					&& cookieString.toString().length() >= 2) {
        				// Removes the ';' before the trailing space: "a=1; b=2; " becomes "a=1;
        				// b=2 ".
        				cookieString.deleteCharAt(cookieString.length() - 2);
        			}
        			headMap.put("Cookie", cookieString.toString());
        			Logger.i("HttpFormHelper: DeviceLocalInformation.getLoginId() keys= " 
        			+ cookieMap.keySet()); 
				}
			}
		StringRequest sr = new StringRequestWraper(url, params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// 网络返回成功
				HttpFormHelper.this.onResponse(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// 网络获取返回数据错误
				HttpFormHelper.this.onErrorResponse(error);
			}
	
		}, headMap,context);
		// Sets a 15 s timeout, no retries and backoff 2.0; StringRequestWraper overrides
		// getRetryPolicy to return its own 15 s, no-retry policy with backoff 3.0.
		sr.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 2.0f));
		vosin.addToRequestQueue(sr);
		this.onStart();
    }


    public void cancel(String tag){
    	vosin.cancle(tag);
    	this.onCancel();
    }

    protected abstract void onCancel();

    protected abstract void onStart();
}
