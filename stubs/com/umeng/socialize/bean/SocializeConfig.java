// Stand-in for the Umeng share SDK (com.umeng.socialize): which platforms the panel offers.
package com.umeng.socialize.bean;

public class SocializeConfig {

    public void removePlatform(SHARE_MEDIA... platforms) {
    }
}
