// Stand-in for the Umeng share SDK (com.umeng.socialize): a share to WeChat.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMediaObject;

public class WeiXinShareContent implements UMediaObject {
    private String content;
    private String title;
    private String targetUrl;

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * Ignores media and returns true; the Umeng SDK stores the media.
     */
    public boolean setShareMedia(UMediaObject media) {
        return true;
    }

    @Override
    public String toString() {
        return "weixin: " + title + " " + content + " " + targetUrl;
    }
}
