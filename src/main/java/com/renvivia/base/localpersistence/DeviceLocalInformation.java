/*
 * A plain mutable holder for locally stored device state: a login flag, a login id, a
 * first-install flag, a stop-push flag and a pay-channel number.
 * LocalSharedPreferences.getDeviceInfomation fills one through the five-argument constructor,
 * using one stored preference per field.
 */
package com.renvivia.base.localpersistence;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public class DeviceLocalInformation{


    static CharsetDecoder decoder = Charset.forName("UTF-8").newDecoder();
    private boolean isLogin;
    /**
     * Starts as an empty string, the same value LocalSharedPreferences.getInformation returns for
     * a missing key, so a default-built object and a read-from-empty-store object agree.
     */
    private String login_id = "";
    private boolean isFirstInstall;

    /**
     * Defaults to 1, matching the fallback that LocalSharedPreferences.getInt uses when the key is
     * absent or the store never opened.
     */
    private int UserPayChannel = 1;
    private boolean isStopPush;

    public DeviceLocalInformation(){

    }
    /**
     * The argument order puts isStopPush before UserPayChannel, unlike the field order, so callers
     * must pass the two booleans and the int in exactly this sequence.
     */
    public DeviceLocalInformation(boolean isLogin,String login_id,boolean isFirstInstall,boolean isStopPush,int UserPayChannel){
        this.isLogin = isLogin;
        this.login_id = login_id;
        this.isFirstInstall = isFirstInstall;
        this.isStopPush = isStopPush;
        this.UserPayChannel = UserPayChannel;
    }
    public void setLogin(boolean islogin){
        isLogin = islogin;
    }
    public boolean isLogin(){
        return isLogin;
    }
    public void setLoginId(String loginId){
        login_id = loginId;
    }
    public String getLoginId(){
        return  login_id;
    }
    public void setFirstInstall(boolean isFirstInstall){
        this.isFirstInstall = isFirstInstall;
    }
    public boolean isFirstInstall(){
        return isFirstInstall;
    }

    public boolean isStopPush() {
        return isStopPush;
    }

    public void setIsStopPush(boolean isStopPush) {
        this.isStopPush = isStopPush;
    }

    public int getUserPayChannel() {
        return UserPayChannel;
    }

    public void setUserPayChannel(int userPayChannel) {
        UserPayChannel = userPayChannel;
    }



}
