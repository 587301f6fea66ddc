/*
 * Holds a mutable static server URL that starts empty, a not-logged-in marker, a preferences file
 * name, and string keys whose values repeat their constant names.
 */
package com.renvivia.base.core;

public class Config {
    //应用URL
    public static String SERVERURL = "";

    public static final String NOT_LOGIN    = "NOT_LOGIN";

    public static final String SHARED_PREFERENCE_NAME = "com.example.baselib.preferences";
    public static final String CONFIG_IS_FIRST_INSTALL = "isFirstInstall";
    //当前登陆用户ID
    public static final String LONIN_ID = "LONIN_ID";
    public static final String ISLONIN = "ISLONIN";
    public static final String USERPAYCHANNEL = "USERPAYCHANNEL";
    public static final String ISSTOPPUSH ="ISSTOPPUSH";
}
