/*
 * Singleton client that reports the hbClient type and sends two requests through the post
 * inherited from CommonHttpClient: user feedback with the default parser, and shop detail with a
 * custom Gson parser. The shop detail parser copies the detail-level discount onto the nested shop
 * info before the result reaches the callback.
 */
package com.renvivia.base.netapi.imp.hongbao;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.model.ShopDetailBean;
import com.renvivia.base.model.shop.ShopInfoBean;
import com.renvivia.base.netapi.imp.CommonHttpClient;
import com.renvivia.base.netapi.imp.hongbao.data.ShopDetailResData;
import com.renvivia.base.netapi.inet.api.BaseHTTPClient;
import com.renvivia.base.netapi.inet.api.INetCallBack;
import com.renvivia.base.netapi.inet.api.IParser;
import com.renvivia.base.netapi.inet.api.ResponseData;

import cz.msebera.android.httpclient.Header;

public final class HbNetHttpClient extends CommonHttpClient {
    /**
     * Created lazily on the first getInstance call; the synchronized method means concurrent first
     * calls still build only one instance.
     */
    private static HbNetHttpClient self = null;
    @Override
    public ClientType getClientType() {
        return ClientType.hbClient;
    }

    private HbNetHttpClient() {
    }

    public synchronized static HbNetHttpClient getInstance(){
        if(self == null){
            self = new HbNetHttpClient();
        }
        return self;
    }

    public void feedBackUserClient(Context context, String feed_back_msg, INetCallBack blackAutoNetCallBack){
        // The user name is fixed to "user", so the client field sent is "user-v" plus the version
        // name; the dialog flag is always true.
        post(context, true, "", "/m/suggest", HbHttpParams.getFeedBackParams(context, "user", feed_back_msg),
                new BaseHTTPClient.DefaultParser(), blackAutoNetCallBack);
    }

    public void getHBDetail(Context context, int shopId, INetCallBack defaultClientCallBack){
        post(context, true, "", "/m/shopInfo", HbHttpParams.getShopIdParams(shopId),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String content) {
                        Gson gson = new Gson();
                        ShopDetailResData res = null;
                        try {
                            res = gson.fromJson(content, ShopDetailResData.class);
                            // Only a successful reply gets the discount copied; a failed one is
                            // returned unchanged.
                            if(res.isSuccess()){
                                ShopDetailBean shopDetail = res.getData();
                                if(shopDetail != null){
                                    ShopInfoBean shopInfo = shopDetail.getShop();
                                    if(shopInfo != null){
                                        // The discount lives on the detail object, so it is pushed
                                        // down to the shop so that readers of the shop info see it
                                        // too.
                                        shopInfo.setDiscount(shopDetail.getDiscount());
                                    }
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            // Malformed JSON yields an empty ShopDetailResData rather than null,
                            // unlike getZoneIdBy, which returns null.
                            res = new ShopDetailResData();
                        }

                        return res;
                    }
                }, defaultClientCallBack);
    }


}
