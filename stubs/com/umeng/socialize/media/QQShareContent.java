// Stand-in for the Umeng share SDK (com.umeng.socialize): a share to QQ.
package com.umeng.socialize.media;

public class QQShareContent implements UMediaObject {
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

    @Override
    public String toString() {
        return "qq: " + title + " " + content + " " + targetUrl;
    }
}
