// Stand-in for the Umeng share SDK (com.umeng.socialize): a share by SMS.
package com.umeng.socialize.media;

public class SmsShareContent implements UMediaObject {
    private String content;

    public void setShareContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "sms: " + content;
    }
}
