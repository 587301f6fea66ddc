// Stand-in for the Umeng share SDK (com.umeng.socialize), a share service that cannot be had
// here. Opening the share sends the WeChat content (the platforms are not here, so it is written
// to the log) and answers as WeChat does after a share: the app's wxapi.WXEntryActivity is
// started with ERR_OK.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService() {
            private final SocializeConfig config = new SocializeConfig();
            private UMediaObject weixin;

            @Override
            public SocializeConfig getConfig() {
                return config;
            }

            @Override
            public void setShareMedia(UMediaObject media) {
                if (media instanceof WeiXinShareContent) {
                    weixin = media;
                }
            }

            @Override
            public void openShare(Activity activity, boolean forceShow) {
                Log.i("UMShare", "shared " + weixin);
                Intent answer = new Intent();
                answer.setClassName(activity.getPackageName(), activity.getPackageName() + ".wxapi.WXEntryActivity");
                answer.putExtra("_wxapi_baseresp_errcode", 0);
                activity.startActivity(answer);
            }
        };
    }
}
