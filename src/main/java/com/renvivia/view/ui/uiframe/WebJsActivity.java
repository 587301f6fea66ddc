/*
 * Same web screen as its parent, with an object named OnJsApp exposed to page JavaScript, so pages
 * can call OnJsApp.jsMethod(url).
 */
package com.renvivia.view.ui.uiframe;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

/**
 * 能够javascript支持的webview
 *
 */
public class WebJsActivity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getWebview() !=null){
            getWebview().addJavascriptInterface(new WebTOANDROIDInterface(), "OnJsApp");
        }
    }
    public class WebTOANDROIDInterface{
        @JavascriptInterface
        public void jsMethod(String url){
        }
    }
}
