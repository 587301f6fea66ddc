/*
 * Shows the URL passed as the "uri" extra in a WebView with JavaScript and DOM storage on, a
 * progress bar, and the page title as the activity title. Before the first load, synCookies
 * rebuilds the WebView cookie store for portal hosts from the JSON map returned by getLoginId().
 * After each portal page finishes, saveCookie2Local merges that page's cookies back into the map
 * and stores it under Config.LONIN_ID. Downloads are handed to an outside app, and the back key
 * walks web history first.
 */
package com.renvivia.view.ui.uiframe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renvivia.base.Frame;
import com.renvivia.base.core.Config;
import com.renvivia.base.localpersistence.DeviceLocalInformation;
import com.renvivia.base.utils.JsonManager;
import com.renvivia.base.utils.Logger;
import com.renvivia.view.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

public class WebActivity extends BaseActivity {
	private WebView webView;
	private String webTitle = "";
	private String webDesption = "";
	private String webUrl = "";
	ProgressBar pb;
	/**
	 * Extra request headers, passed to the first loadUrl call only.
	 */
	Map<String,String> header = new HashMap<String, String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		initUI();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	protected void initUI() {
		super.initUI();
		super.initActionBar();
		webView = (WebView) findViewById(R.id.webview);
		pb = (ProgressBar) findViewById(R.id.pb);
		pb.setMax(100);
	}

	protected void initData() {
		header.put("reqFrom", "hongbaoApp");
		webUrl = getIntent().getStringExtra("uri");
		// Without a uri extra the activity closes and nothing is set up.
		if (TextUtils.isEmpty(webUrl)){
			finish();
		}else {
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);
			WebSettings webSettings = webView.getSettings();
			if (webSettings != null) {
				webSettings.setDomStorageEnabled(true);
				webSettings.setJavaScriptEnabled(true);
			}
			WebViewClient viewClient = new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					if(!TextUtils.isEmpty(url)
							&& isPortalUrl(url)){
						CookieManager cm = CookieManager.getInstance(); 
						String Cookiestr = cm.getCookie(url);
						saveCookie2Local(Cookiestr);
					}
					super.onPageFinished(view, url);
					webUrl = url;
				}
				
				public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					webUrl = url;
					// Each navigation shows the bar from zero; onProgressChanged hides it at 100.
					pb.setVisibility(View.VISIBLE);
					pb.setProgress(0);
				}
			};
			
			webView.setWebViewClient(viewClient);

			WebChromeClient client = new WebChromeClient() {
				
				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
					setTitle(title);
				}
				
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					pb.setProgress(newProgress);
					if(newProgress==100){
						pb.setVisibility(View.GONE);
					}
					super.onProgressChanged(view, newProgress);
				}
			};
			
			webView.setWebChromeClient(client);

			// Cookies go into the store before loadUrl so the first request already carries them.
			synCookies(getActivity(), webUrl);
			webView.loadUrl(webUrl,header);
			webView.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
					// Step the WebView back off the download target and let an app that handles
					// ACTION_VIEW fetch the file.
					webView.goBack();
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});
		}
	}
	
	@SuppressWarnings("unchecked")
	public void synCookies(Context context, String url) {
		
		// Builds a header-style string from the stored map, e.g. {a=1, b=2} becomes "a=1; b=2; ",
		// and deleting the second-to-last char drops the final ';' to give "a=1; b=2 ".
		Map<String, Object> Cookie = new HashMap<String, Object>();
		StringBuilder cookiestr = new StringBuilder();
		DeviceLocalInformation deviceInfo  = Frame.getInstance().getDeviceInfo();
		if (null != deviceInfo && isPortalUrl(url)) {
			try {
				Cookie = JsonManager.readJson2Map(deviceInfo.getLoginId());
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(null != Cookie){
				for(String key : Cookie.keySet()){
					cookiestr.append(key).append("=").append(Cookie.get(key)).append("; ");
				}
				if( !TextUtils.isEmpty(cookiestr.toString()) && cookiestr.toString().length() >= 2)
					cookiestr.deleteCharAt(cookiestr.length() - 2);
				Logger.i("Web HttpFormHelper: DeviceLocalInformation.getLoginId() cookie count= " + Cookie.size());
			}
		}
		// removeAllCookie clears every cookie in the WebView store, not only this url's, before
		// the parts are set again one by one.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeAllCookie();
		// Example: "a=1; b=2 " splits into "a=1" and " b=2 ", and each is set for url.
		String[] cookie  = cookiestr.toString().split(";");
		for(int i=0;i < cookie.length;i++){
			cookieManager.setCookie(url, cookie[i]);
		}
		CookieSyncManager.getInstance().sync();
	}
	/**
	 * 将coookie保存本地
	 * @param cookiestr
	 */
	@SuppressWarnings("unchecked")
	private void saveCookie2Local(String cookiestr){
		if(!TextUtils.isEmpty(cookiestr) && Frame.getInstance().getDeviceInfo() != null){
			String local_cookie = Frame.getInstance().getDeviceInfo().getLoginId();
			Map<String, Object> local_cookie_map = new HashMap<String, Object>();
			try {
				// If the stored JSON can't be read, the map stays empty, so only this page's
				// cookies are saved.
				local_cookie_map = JsonManager.readJson2Map(local_cookie);
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// CookieManager returns pairs as "k1=v1; k2=v2"; each part splits at its first '=' and
			// trimmed keys overwrite stored ones, e.g. "t=x=y" gives key t with value "x=y".
			if(cookiestr.contains(";")){
				String[] son_cookies = cookiestr.split(";");
				if (son_cookies != null) {
					for(String son :son_cookies){
						if(TextUtils.isEmpty(son) || !son.contains("=")) continue;
						String[] key_value = son.split("=", 2);
						if(key_value == null || key_value.length < 2) continue;
						local_cookie_map.put(key_value[0].trim(),key_value[1].trim());
					}
				}
			}else{
				if (cookiestr.contains("=")) {
					String[] key_value = cookiestr.split("=", 2);
					if(key_value != null && key_value.length >= 2)
						local_cookie_map.put(key_value[0].trim(),key_value[1].trim());
				}
			}
			String net_cookie = "";
			if(local_cookie_map != null){
				try {
					net_cookie = JsonManager.writeMap2Json(local_cookie_map);
				} catch (JsonGenerationException e) {
					e.printStackTrace();
				} catch (JsonMappingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// If serialization throws, an empty string is stored under LONIN_ID.
				Frame.getInstance().putString(Config.LONIN_ID, net_cookie);
				Logger.i("PARSE SAVE COOKIE count=" + local_cookie_map.size());
			}
		}
		
	}
	/**
	 * Matches the portal host case-insensitively, either itself or any subdomain; the leading dot
	 * in the suffix keeps out hosts that only end in the same letters.
	 */
	private boolean isPortalUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		if (TextUtils.isEmpty(host)) {
			return false;
		}
		host = host.toLowerCase();
		return host.equals("portal.example") || host.endsWith(".portal.example");
	}

	public WebView getWebview() {
		return webView;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; only at its start does the activity handle the
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}


}
