// Stand-in for the Umeng share SDK (com.umeng.socialize): the WeChat platform.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void showCompressToast(boolean show) {
    }

    public void addToSocialSDK() {
    }
}
