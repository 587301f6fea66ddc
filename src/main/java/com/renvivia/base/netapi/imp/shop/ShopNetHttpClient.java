/*
 * Sends the shop-side requests through the inherited post call: each method picks a path, builds
 * its parameters with ShopHttpParams and passes a parser along with the callback. Gson-based
 * parsers return an empty result object when the body has a syntax error, so callbacks get an
 * object instead of that exception. Register, licence update, login and password reset all read
 * their reply as BizUserBeanResData, and the billing list copies page state back into the caller's
 * PageInfo on success. One instance is shared through getInstance.
 */
package com.renvivia.base.netapi.imp.shop;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.model.base.ImgBean;
import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.model.shop.ShopBankBean;
import com.renvivia.base.model.shop.ShopRegInfoBean;
import com.renvivia.base.netapi.imp.CommonHttpClient;
import com.renvivia.base.netapi.imp.shop.data.ArrayBankBeanResData;
import com.renvivia.base.netapi.imp.shop.data.ArrayShopBankBeanResData;
import com.renvivia.base.netapi.imp.shop.data.ArrayShopBillsResData;
import com.renvivia.base.netapi.imp.shop.data.BizUserBeanResData;
import com.renvivia.base.netapi.imp.shop.data.ShopBankBeanResData;
import com.renvivia.base.netapi.imp.shop.data.ShopDrainageInfoResData;
import com.renvivia.base.netapi.imp.shop.data.ShopPromotionInfoResData;
import com.renvivia.base.netapi.inet.api.BaseHTTPClient;
import com.renvivia.base.netapi.inet.api.INetCallBack;
import com.renvivia.base.netapi.inet.api.IParser;
import com.renvivia.base.netapi.inet.api.ResponseData;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public final class ShopNetHttpClient extends CommonHttpClient {

    @Override
    public ClientType getClientType() {
        return ClientType.shopClient;
    }

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static ShopNetHttpClient self = null;
    private ShopNetHttpClient(){

    }
    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static ShopNetHttpClient getInstance(){
        if (null == self){
            self = new ShopNetHttpClient();
        }
        return self;
    }

    /**
     * Sends only the default parameters, and showDialog is passed through to post.
     */
    public void getShopClassify(Context context, boolean showDialog, INetCallBack callBack){
        post(context, showDialog, "", "/biz/getShopcat",
                ShopHttpParams.getDefaultParams(),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        return null;
                    }
                }, callBack);
    }

    /**
     * Registers a shop in one request carrying the form fields and images; if building the
     * parameters failed midway, post receives the fields added so far, or null if getUpload itself
     * threw.
     */
    public void register(Context context,
                         ShopRegInfoBean shopRegInfoBean,
                         ArrayList<ImgBean> imgBeans,
                         INetCallBack callBack){
        post(context, true, "", "/biz/registe",
                 ShopHttpParams.getRegisterParams(shopRegInfoBean, imgBeans),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        Gson gson = new Gson();
                        BizUserBeanResData res;
                        try{
                            res = gson.fromJson(responseString, BizUserBeanResData.class);
                        }catch (JsonSyntaxException e){
                            res = new BizUserBeanResData();
                        }
                        return res;
                    }
                }, callBack);
    }

    /**
     * Replaces the licence image through a single-image upload; the reply is parsed like a login
     * result, as BizUserBeanResData.
     */
    public void doShopModifyLicense(Context context, ImgBean imgBeans, final INetCallBack callBack){
        post(context, true, "", "/biz/updateLicenseImg",
                ShopHttpParams.getShopLicenseParams(imgBeans), new IParser() {
            @Override
            public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                Gson gson = new Gson();
                BizUserBeanResData res;
                try{
                    res = gson.fromJson(responseString, BizUserBeanResData.class);
                }catch (JsonSyntaxException e){
                    res = new BizUserBeanResData();
                }
                return res;
            }
        }, callBack);
    }

    /**
     * isBiz chooses between the /biz and /sale login paths; both replies are parsed into
     * BizUserBeanResData, so callers get one result type either way.
     */
    public void login(Context context, String mobile, String passwd, boolean isBiz, INetCallBack callback){
        post(context, true, "", isBiz?"/biz/login":"/sale/assLogin",
                ShopHttpParams.getLoginParams(mobile, passwd),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        Gson gson = new Gson();
                        BizUserBeanResData ret;
                        try{
                            ret = gson.fromJson(responseString, BizUserBeanResData.class);
                        }catch (JsonSyntaxException e){
                            ret = new BizUserBeanResData();
                        }
                        return ret;
                    }
                }, callback);
    }

    /**
     * isShopOwner selects the /biz or /sale reset path. The builder is called with mobile, passwd,
     * vcode, which is not the order of this method's own parameters, so any reordering here has to
     * follow the builder's signature.
     */
    public void doResetPassword(Context context, boolean isShopOwner,
                                           String mobile, String vcode, String passwd,
                                           INetCallBack callback){
        post(context, true, "", isShopOwner?"/biz/updatePwdForForget":"/sale/updatePwdForForget",
                ShopHttpParams.getResetPasswordParams(mobile, passwd, vcode), new IParser() {
            @Override
            public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                Gson gson = new Gson();
                BizUserBeanResData res;
                try{
                    res = gson.fromJson(responseString, BizUserBeanResData.class);
                }catch (JsonSyntaxException e){
                    res = new BizUserBeanResData();
                }
                return res;
            }
        }, callback);
    }

    /**
     * Fetches the list of banks with default parameters and a dialog, parsing into
     * ArrayBankBeanResData rather than the saved-card list type.
     */
    public void getBankList(Context context, INetCallBack callBack){
        post(context, true, "", "/bank/bankList",
                ShopHttpParams.getDefaultParams(),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        Gson gson = new Gson();
                        ArrayBankBeanResData res;
                        try{
                            res = gson.fromJson(responseString, ArrayBankBeanResData.class);
                        }catch (JsonSyntaxException e){
                            res = new ArrayBankBeanResData();
                        }
                        return res;
                    }
                }, callBack);
    }

    /**
     * Shop withdrawal with no type parameter; the parameters are null if building them threw, and
     * the reply goes through DefaultParser.
     */
    public void doWithdrawCash(Context context,
                               String password, int bindbankId, int amount, INetCallBack callBack){
        post(context, true, "", "/biz/applyBankCashout",
                ShopHttpParams.getWithdrawCashParams(password, bindbankId, amount),
                new BaseHTTPClient.DefaultParser(), callBack);
    }

    /**
     * Same path, builder and result type as the agent's doProxySaveBank; only the client sending
     * it differs.
     */
    public void doShopSaveBank(Context context, ShopBankBean params, INetCallBack callBack){
        post(context, true, "", "/bank/saveBank",
                ShopHttpParams.getSaveBankParams(params),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        Gson gson = new Gson();
                        ShopBankBeanResData ret;
                        try{
                            ret = gson.fromJson(responseString, ShopBankBeanResData.class);
                        }catch (JsonSyntaxException e){
                            ret = new ShopBankBeanResData();
                        }
                        return ret;
                    }
                }, callBack);
    }

    /**
     * Mirrors ProxyNetHttpClient.getProxySavedBankList: same path, parameters and result type, and
     * no dialog.
     */
    public void getShopSavedBankList(Context context, INetCallBack callBack){
        post(context, false, "", "/bank/myBankList",
                ShopHttpParams.getDefaultParams(),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        Gson gson = new Gson();
                        ArrayShopBankBeanResData ret;
                        try{
                            ret = gson.fromJson(responseString, ArrayShopBankBeanResData.class);
                        }catch (JsonSyntaxException e){
                            ret = new ArrayShopBankBeanResData();
                        }
                        return ret;
                    }
                }, callBack);
    }

    /**
     * The caller's PageInfo is both the source of the page parameters and the target of the
     * reply's page state, so one object should follow the list through its pages.
     */
    public void getBillingDetailsList(Context context, final PageInfo info, INetCallBack callBack){
        post(context, false, "", "/biz/accountDetailList",
                ShopHttpParams.getPageInfoParams(info),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        Gson gson = new Gson();
                        ArrayShopBillsResData ret;
                        try{
                            ret = gson.fromJson(responseString, ArrayShopBillsResData.class);
                            // Copied only on success, so a failed page load leaves info as it was
                            // and the same page can be requested again.
                            if (ret.isSuccess()){
                                info.copy(ret.getPageInfo());
                            }
                        }catch (JsonSyntaxException e){
                            ret = new ArrayShopBillsResData();
                        }
                        return ret;
                    }
                }, callBack);
    }

    /**
     * The parameters are null if adding payOrderId threw; the reply is read by DefaultParser.
     */
    public void doRefundToUser(Context context,
                               String payOrderId, INetCallBack callBack){
        post(context, true, "", "/biz/refundToUser",
                ShopHttpParams.getRefundToUser(payOrderId),
                new BaseHTTPClient.DefaultParser(), callBack);
    }

    /**
     * Same feedback builder as the agent client, but tagged "shop" instead of "proxy".
     */
    public void feedBackShopClient(Context context, String content, INetCallBack callback){
        post(context, true, "", "/biz/suggest",
                ShopHttpParams.getFeedBackParams(context, "shop", content),
                new BaseHTTPClient.DefaultParser(), callback);
    }

    /**
     * Reads the promotion overview with default parameters and no dialog, falling back to an empty
     * ShopPromotionInfoResData on a syntax error.
     */
    public void getPromotionInfo(Context context, INetCallBack callBack){
        post(context, false, "", "/biz/buyHongbaoIndex",
                ShopHttpParams.getDefaultParams(),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        Gson gson = new Gson();
                        ShopPromotionInfoResData ret;
                        try{
                            ret = gson.fromJson(responseString, ShopPromotionInfoResData.class);
                        }catch (JsonSyntaxException e){
                            ret = new ShopPromotionInfoResData();
                        }
                        return ret;
                    }
                }, callBack);
    }

    /**
     * Built like getPromotionInfo but for the selling index, parsed into ShopDrainageInfoResData
     * with the same syntax-error fallback.
     */
    public void getDrainageInfo(Context context, INetCallBack callBack){
        post(context, false, "", "/biz/sellingHongbaoIndex",
                ShopHttpParams.getDefaultParams(),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        Gson gson = new Gson();
                        ShopDrainageInfoResData ret;
                        try{
                            ret = gson.fromJson(responseString, ShopDrainageInfoResData.class);
                        }catch (JsonSyntaxException e){
                            ret = new ShopDrainageInfoResData();
                        }
                        return ret;
                    }
                }, callBack);
    }
}
