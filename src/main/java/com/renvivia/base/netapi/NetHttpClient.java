/*
 * Sends a POST through a new anonymous HttpFormHelper on each call and turns every outcome into
 * one NetResponseData passed to the caller's NetCallBack. When isShow is set, a loading dialog is
 * shown from the start of the request until the callback has run. Network errors and unparsable
 * bodies both reach the callback as a default NetResponseData with success false.
 */
package com.renvivia.base.netapi;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.renvivia.base.core.Config;
import com.renvivia.base.utils.Logger;
import com.renvivia.base.widget.LoadShowManager;

import java.util.Map;

/**
 * 网络链接
*/public final class NetHttpClient {
	private static NetHttpClient instance = null;
	private NetHttpClient(){}
	
	public static synchronized NetHttpClient getInstance(){
		if(instance == null){
			instance = new NetHttpClient();
		}
		return instance;
	}
	
	/**
	 * 提交Post请求
	 * 
	 * @param  context  context
	 * @param  isShow   isShow
	 * @param  url      请求地址
	 * @param  mmap     请求参数
	 * @param  callBack 回调
	 */
	public void post(final Context context, final boolean isShow, String url, 
			Map<String, String> mmap, final NetCallBack callBack){
		new HttpFormHelper(context){
            @Override
            public void onErrorResponse(VolleyError error) {
            	try{
            		// Volley leaves networkResponse null for errors with no HTTP reply, such as
            		// timeouts; the catch lets that case skip the log and still reach the
            		// callback.
            		Logger.i(String.format("%s: status:%d -> time(ms):%s", 
            				error.toString(),
            				error.networkResponse.statusCode, 
            				error.networkResponse.networkTimeMs));
            	}catch(Exception e){}
            	callBack.onFinish(new NetResponseData());
                if(isShow){
                	LoadShowManager.hideLoginDialog();
                }
            }

            @Override
            public void onResponse(String response) {
            	NetResponseData rd;
            	Logger.i(response);
            	Gson gson = new Gson();
            	try{
            		// Gson returns null for an empty body, so the getResultCode call then throws
            		// and the catch substitutes a default result.
            		rd = gson.fromJson(response, NetResponseData.class);
					// A NOT_LOGIN result code is announced as a local broadcast with that same
					// action before the callback runs.
					if(Config.NOT_LOGIN.equals(rd.getResultCode())) {
						LocalBroadcastManager.getInstance(context) .sendBroadcast(new Intent(Config.NOT_LOGIN));
					}
            	}catch(Exception e){
            		rd = new NetResponseData();
            	}
            	callBack.onFinish(rd);

                if(isShow){
                	LoadShowManager.hideLoginDialog();
                }
            }

            @Override
            protected void onCancel(){
                // Hides the dialog whether or not isShow was set.
                LoadShowManager.hideLoginDialog();
            }

            @Override
            protected void onStart(){
                if(isShow){
                	LoadShowManager.showLoginDialog(context);
                }
            }


        }.postAsString(url, mmap);
	}
}
