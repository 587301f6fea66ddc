// Stand-in for the Umeng share SDK (com.umeng.socialize), a share service: the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QZONE, SINA, WEIXIN_CIRCLE, TENCENT
}
