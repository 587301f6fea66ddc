package com.renvivia.base.core;

public class BuildConfig {
    /**
     * 是否开启debugger
     */
    public static boolean DEBUG = true;
}
