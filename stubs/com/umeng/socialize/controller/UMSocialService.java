// Stand-in for the Umeng share SDK (com.umeng.socialize): the share service.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMediaObject;

public interface UMSocialService {
    SocializeConfig getConfig();

    void setShareMedia(UMediaObject media);

    void openShare(Activity activity, boolean forceShow);
}
