// Stand-in for the Umeng share SDK (com.umeng.socialize): the QQ platform.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void setTitle(String title) {
    }

    public void addToSocialSDK() {
    }
}
