/*
 * Requests the shop category list: the URL is the configured domain plus /biz/getShopcat, posted
 * through the shared NetHttpClient singleton with the caller's dialog flag and callback.
 */
package com.renvivia.base.netapi.imp.common;

import android.content.Context;

import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetDomainConfig;
import com.renvivia.base.netapi.NetHttpClient;

import java.util.HashMap;
import java.util.Map;

public class ShopcatLogicImp {
    private Context context;
    public ShopcatLogicImp(Context context) {
        this.context = context;
    }

    public void getShopClassify(boolean showDialog, NetCallBack netCallBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/getShopcat";
        // An empty map is sent here, whereas ShopCatHBClient passes null for its parameters.
        Map<String, String> params = new HashMap<>();
        NetHttpClient.getInstance().post(context, showDialog, url, params, netCallBack);
    }
}
