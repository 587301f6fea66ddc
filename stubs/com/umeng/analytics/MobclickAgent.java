// Stand-in for Umeng analytics (com.umeng.analytics). The served com.umeng.umsdk:common 9.8.9
// fails class verification under Robolectric, so this plain stand-in takes the page visits and
// counts nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
