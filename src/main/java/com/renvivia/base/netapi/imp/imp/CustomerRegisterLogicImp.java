/*
 * Sends registration and forgotten-password requests. RegisterHBClient picks the path from the
 * code type and sends mobile, hashed password and check code. The two other methods return
 * constant values and make no request.
 */
package com.renvivia.base.netapi.imp.imp;

import android.content.Context;

import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetDomainConfig;
import com.renvivia.base.netapi.NetHttpClient;
import com.renvivia.base.netapi.imp.JsonKey;
import com.renvivia.base.utils.MD5;

import java.util.HashMap;
import java.util.Map;

public class CustomerRegisterLogicImp {

    private Context context;
    public CustomerRegisterLogicImp(Context context) {
        this.context = context;
    }

    public void RegisterHBClient(CustomerVCodeLogicImp.VcodeType type, String mobile, String checkCode, String password, NetCallBack callBack){
        // The URL stays empty for any other type, including null, and the post is still made with
        // it.
        String url = "";
        if(type == CustomerVCodeLogicImp.VcodeType.eRegister){
            url = NetDomainConfig.getInstance().getDomain() + "/m/registe";
        }else if( type == CustomerVCodeLogicImp.VcodeType.eResetPwd){
            url = NetDomainConfig.getInstance().getDomain() + "/m/updatePwdForForget";
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put(JsonKey.JSON_K_MOBILE, mobile);
        // MD5-hashed like getLoginParams, so the server always receives the hash, never the typed
        // password.
        params.put(JsonKey.JSON_K_PASSWORD, MD5.toMD5(password));
        params.put(JsonKey.JSON_K_VERCODE,checkCode);
        NetHttpClient.getInstance().post(context,true, url, params, callBack);
    }


    /**
     * Always returns true without sending anything.
     */
    public boolean register(Context cont,String mobile,String verifycode,String passwd){
        return true;
    }
    /**
     * Always returns null without sending anything.
     */
    public String registerWithInfo(Context cont,String mobile,String verifycode,String passwd){
        return null;
    }
}
