/*
 * Static builders of loopj RequestParams for common requests. Every builder except
 * getDefaultParams and getUpload wraps its puts in a catch of any Exception and then returns null,
 * so callers get either fully filled params or null. getResetPasswordParams layers the
 * verification code on top of getLoginParams. getUpload is protected and builds multipart file
 * params instead.
 */
package com.renvivia.base.netapi.imp;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.renvivia.base.model.base.ImgBean;
import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.utils.FileUtil;
import com.renvivia.base.utils.MD5;
import com.renvivia.base.utils.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class HttpRequestParams {

    public static RequestParams getDefaultParams(){
        RequestParams params = new RequestParams();
        return params;
    }
    public static RequestParams getShopIdParams(int shopId){
        RequestParams params = new RequestParams();
        try {
            // The int is sent as text, so shop 12 becomes "12".
            params.put("shopId", String.valueOf(shopId));
        } catch (Exception e) {
            params = null;
        }
        return params;
    }
    public static RequestParams getZoneIdParams(String provinceString, String cityString, String areaString){
        RequestParams params = new RequestParams();
        try {
            params.put(JsonKey.JSON_K_PROVINCESTRING, provinceString);
            params.put(JsonKey.JSON_K_CITYSTRING, cityString);
            params.put(JsonKey.JSON_K_AREASTRING, areaString);
        } catch (Exception e) {
            params = null;
        }
        return params;
    }

    /**
     * The password is never sent as typed; MD5.toMD5 hashes it first, matching what
     * RegisterHBClient sends.
     */
    public static RequestParams getLoginParams(String userName, String password){
        RequestParams params = new RequestParams();
        try {
            params.put(JsonKey.JSON_K_MOBILE, userName);
            params.put(JsonKey.JSON_K_PASSWORD, MD5.toMD5(password));
        } catch (Exception e) {
            params = null;
        }
        return params;
    }

    public static RequestParams getResetPasswordParams(String userName, String password,String mVCode){
        // If getLoginParams returned null, the put below throws NullPointerException, which the
        // catch turns into a null result.
        RequestParams params = getLoginParams(userName, password);
        try {
            params.put(JsonKey.JSON_K_VERCODE, mVCode);
        } catch (Exception e) {
            params = null;
        }
        return params;
    }

    public static RequestParams getPageInfoParams(PageInfo pageInfo){
        RequestParams params = new RequestParams();
        try {
            // A null pageInfo throws here and is caught, so the method returns null.
            params.put(JsonKey.JSON_K_PAGENUM, String.valueOf(pageInfo.getPageNum()));
            params.put(JsonKey.JSON_K_PAGESIZE, String.valueOf(pageInfo.getPageSize()));
        } catch (Exception e) {
            params = null;
        }
        return params;
    }

    public static RequestParams getFeedBackParams(Context context,String userName,String msg){
        RequestParams params = new RequestParams();
        try {
            params.put(JsonKey.JSON_K_CONTENT, msg);
            // The client field joins the user name and app version, e.g. "user" and version name X
            // give "user-vX".
            params.put(JsonKey.JSON_K_CLIENT, userName + "-v" + Utility.getVersionName(context));
            params.put(JsonKey.JSON_K_CLIENTPROPERTIES, Utility.mobileInfo());
        } catch (Exception e) {
            params = null;
        }
        return params;
    }

    protected final static RequestParams getUpload(ArrayList<ImgBean> imgBeans){
        RequestParams params = new RequestParams();
        // Null and empty lists are handled alike; a FileNotFoundException on the placeholder is
        // ignored, so the params can come back with no file.
        if(imgBeans == null || imgBeans.isEmpty()){
            // no images: send a placeholder file instead
            try {
                params.put("tmp", FileUtil.createFile(FileUtil.getTmpDir(), "tmp.log"));
            } catch (FileNotFoundException e) {}
        }else{
            for(ImgBean imgBean : imgBeans){
                // Entries without an image path or a params key are skipped rather than failing
                // the whole upload.
                if(TextUtils.isEmpty(imgBean.getImg()) || TextUtils.isEmpty(imgBean.getParamsKey())){
                    continue;
                }
                try {
                    params.put(imgBean.getParamsKey(), new File(imgBean.getImg()));
                } catch (FileNotFoundException e) {}
            }
        }
        return params;
    }
}
