/*
 * Sends the agent-side requests to the server, each through the inherited post call with a request
 * path, a parameter set and a parser that the callback's result comes from. Most parsers
 * deserialize the body with Gson and fall back to an empty result object when Gson reports a
 * syntax error, so the callback receives an object instead of that exception. The paged queries
 * also copy the server's page state back into the caller's PageInfo on success, so the same
 * PageInfo object has to be kept and reused for the next page. The bank paths and their
 * ShopHttpParams builders are the same ones the shop client uses.
 */
package com.renvivia.base.netapi.imp.proxyagent;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvivia.base.customtypes.ClientType;
import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.model.shop.ShopBankBean;
import com.renvivia.base.netapi.imp.CommonHttpClient;
import com.renvivia.base.netapi.imp.proxyagent.data.ArrayProxyLevel2BeanResData;
import com.renvivia.base.netapi.imp.proxyagent.data.SalesUserBeanResData;
import com.renvivia.base.netapi.imp.shop.ShopHttpParams;
import com.renvivia.base.netapi.imp.shop.data.ArrayShopBankBeanResData;
import com.renvivia.base.netapi.imp.shop.data.ArrayShopBillsResData;
import com.renvivia.base.netapi.imp.shop.data.ShopBankBeanResData;
import com.renvivia.base.netapi.inet.api.BaseHTTPClient;
import com.renvivia.base.netapi.inet.api.HttpRequest;
import com.renvivia.base.netapi.inet.api.INetCallBack;
import com.renvivia.base.netapi.inet.api.IParser;
import com.renvivia.base.netapi.inet.api.ResponseData;
import com.renvivia.base.netapi.inet.data.UserLoginResData;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

public final class ProxyNetHttpClient extends CommonHttpClient {


    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static ProxyNetHttpClient instance = null;
    /**
     * Private, so instances come only from getInstance.
     */
    private ProxyNetHttpClient(){
        super();
    }
    /**
     * Synchronized so that two threads making the first call cannot each create an instance; every
     * later call returns the stored one.
     */
    public synchronized static ProxyNetHttpClient getInstance(){
        if (null == instance){
            instance = new ProxyNetHttpClient();
        }
        return instance;
    }

    @Override
    public ClientType getClientType() {
        return ClientType.proxyClient;
    }

    /**
     * Registers an agent with a multipart body that HttpRequest.doUploadFile builds from the text
     * fields and the file attachments; the dialog flag is fixed at true, and the reply is read as
     * a login result.
     */
    public void doProxyRegister(Context context, Map<String, String> params, Map<String, String> attachments,
                                INetCallBack callback){
        post(context, true, "", "/proxy/register",
                HttpRequest.doUploadFile(params, attachments),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        Gson gson = new Gson();
                        UserLoginResData res;
                        try{
                            res = gson.fromJson(responseString, UserLoginResData.class);
                        }catch (JsonSyntaxException e){
                            res = new UserLoginResData();
                        }
                        return res;
                    }
                }, callback);
    }

    /**
     * Sends only the default parameters; showDialog is passed straight to post, while most other
     * methods here fix the flag.
     */
    public void getProxy3Info(Context context, boolean showDialog, INetCallBack callback){
        post(context, showDialog, "", "/proxy/userInfo",
                ProxyHttpParams.getDefaultParams(),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        Gson gson = new Gson();
                        SalesUserBeanResData ret;
                        try{
                            ret = gson.fromJson(responseString, SalesUserBeanResData.class);
                        }catch (JsonSyntaxException e){
                            ret = new SalesUserBeanResData();
                        }
                        return ret;
                    }
                }, callback);
    }

    /**
     * isLvl1 true picks the first-level invite list and false the second-level one; both replies
     * are parsed into the same result type, and no dialog is shown for either.
     */
    public void qureyRecomendProxy(Context context, boolean isLvl1,
                                   final PageInfo info, INetCallBack callback){
        post(context, false, "", isLvl1?"/proxy/selectInviteProxyByPage":"/proxy/selectSecondInviteProxyByPage",
                ProxyHttpParams.getPageInfoParams(info),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        Gson gson = new Gson();
                        ArrayProxyLevel2BeanResData ret;
                        try{
                            ret = gson.fromJson(responseString, ArrayProxyLevel2BeanResData.class);
                            // Only a successful reply updates the caller's PageInfo, so after a
                            // failure info keeps its earlier page and the same page can be asked
                            // for again.
                            if (ret.isSuccess()){
                                info.copy(ret.getPageInfo());
                            }
                        }catch (JsonSyntaxException e){
                            ret = new ArrayProxyLevel2BeanResData();
                        }
                        return ret;
                    }
                }, callback);
    }

    /**
     * The feedback text is tagged with "proxy" as the client kind, and the reply goes through the
     * generic DefaultParser.
     */
    public void feedBackSalesClient(Context context, String content, INetCallBack callback){
        post(context, true, "", "/proxy/suggest",
                ProxyHttpParams.getFeedBackParams(context, "proxy", content),
                new BaseHTTPClient.DefaultParser(), callback);
    }

    public void getShopInfoDetail(Context context, int shopId, INetCallBack callback){
        post(context, true, "", "/proxy/shopInfo",
                ProxyHttpParams.getShopIdParams(shopId),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        return null;
                    }
                }, callback);
    }

    /**
     * Calls the login-switch path with default parameters; the reply has the same shape as
     * getProxy3Info's and is parsed into SalesUserBeanResData the same way.
     */
    public void doSwitch(Context context, INetCallBack callback){
        post(context, true, "", "/proxy/loginSwitch",
                ProxyHttpParams.getDefaultParams(),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        Gson gson = new Gson();
                        SalesUserBeanResData ret;
                        try{
                            ret = gson.fromJson(responseString, SalesUserBeanResData.class);
                        }catch (JsonSyntaxException e){
                            ret = new SalesUserBeanResData();
                        }
                        return ret;
                    }
                }, callback);
    }

    /**
     * Paged account details for the agent; the page parameters come from
     * ShopHttpParams.getPageInfoParams and the result type ArrayShopBillsResData is the one the
     * shop billing query uses.
     */
    public void getBillingDetailsList(Context context, final PageInfo info, INetCallBack callBack){
        post(context, false, "", "/proxy/accountDetailList",
                ShopHttpParams.getPageInfoParams(info),
                new IParser() {
                    @Override
                    public ResponseData parse(int statusCode, Header[] headers, String responseString) {
                        Gson gson = new Gson();
                        ArrayShopBillsResData ret;
                        try{
                            ret = gson.fromJson(responseString, ArrayShopBillsResData.class);
                            // info is overwritten from the reply only when isSuccess is true; a
                            // syntax error leaves it untouched.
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
     * Same path, parameter builder and result type as ShopNetHttpClient.getShopSavedBankList, and
     * like it shows no dialog.
     */
    public void getProxySavedBankList(Context context, INetCallBack callBack){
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
     * Uses the shop's bank builder, which returns null if any getter or put throws; the reply is a
     * single ShopBankBeanResData.
     */
    public void doProxySaveBank(Context context, ShopBankBean params, INetCallBack callBack){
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
     * Unlike the shop withdrawal, type is sent as well, under needBill; the parameters are null if
     * building them threw, and the reply is read by DefaultParser.
     */
    public void doWithdrawCash(Context context,
                               int type, String password, int bindbankId, int amount, INetCallBack callBack){
        post(context, true, "", "/proxy/applyBankCashout",
                ProxyHttpParams.getWithdrawCashParams(type, password, bindbankId, amount),
                new BaseHTTPClient.DefaultParser(), callBack);
    }
}
