/*
 * Shared client base that adds a zone lookup. getZoneIdBy posts province, city and area names to
 * /biz/cityMatch through the inherited post, passing the dialog flag and callback straight
 * through, and Gson turns the reply body into a ZoneInfoResData.
 */
package com.renvivia.base.netapi.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvivia.base.netapi.imp.proxyagent.ProxyHttpParams;
import com.renvivia.base.netapi.inet.api.BaseHTTPClient;
import com.renvivia.base.netapi.inet.api.INetCallBack;
import com.renvivia.base.netapi.inet.api.IParser;
import com.renvivia.base.netapi.inet.api.ResponseData;

import cz.msebera.android.httpclient.Header;

public abstract class CommonHttpClient extends BaseHTTPClient {

    public void getZoneIdBy(Context context, boolean dialog_keep_showing, String provinceString, String cityString, String areaString, INetCallBack callBack){
        // The parameters come from ProxyHttpParams.getZoneIdParams, not from the same-named
        // builder in HttpRequestParams.
        post(context, dialog_keep_showing, "", "/biz/cityMatch", ProxyHttpParams.getZoneIdParams(provinceString, cityString, areaString),
                new IParser() {
            @Override
            public ResponseData parse(int statusCode, Header[] headers, String content) {
                Gson gson = new Gson();
                ZoneInfoResData res = null;
                try {
                    res = gson.fromJson(content, ZoneInfoResData.class);
                } catch (JsonSyntaxException e) {
                }
                return res;
            }
        }, callBack);

    }
}
