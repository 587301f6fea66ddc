/*
 * Red-packet and shop requests for the customer side. Each method builds its URL as the configured
 * domain plus a fixed /m path, fills a string map and posts it through the NetHttpClient singleton
 * with the caller's callback. List and query calls pass false as the second post argument, while
 * single-item detail and action calls pass true. Methods that take a PageInfo dereference it, so
 * it must not be null.
 */
package com.renvivia.base.netapi.imp.imp;

import android.content.Context;

import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetDomainConfig;
import com.renvivia.base.netapi.NetHttpClient;
import com.renvivia.base.netapi.imp.JsonKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerHongBaoLogicImp {

    private Context context;
    public CustomerHongBaoLogicImp(Context context) {
        this.context = context;
    }

    /**
     * Paging is sent with literal "pageNum" and "pageSize" keys; a PageInfo with page 1 and size
     * 20 sends "1" and "20".
     */
    public void HbListHBClient(PageInfo pageInfo, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/myHongbaoList";
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum",""+ pageInfo.getPageNum());
        params.put("pageSize",""+ pageInfo.getPageSize());
        NetHttpClient.getInstance().post(context , false ,url, params, callBack);
    }

    /**
     * The red-packet id goes under the literal key "id".
     */
    public void HbDetailsHBClient(int id, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/myHongbaoDetail";
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",String.valueOf(id));
        NetHttpClient.getInstance().post(context , true ,url, params, callBack);
    }


    /**
     * The one userHongbaoId is sent as text, and the dialog flag is on.
     */
    public void giveHongbaoHBClient(int userHongbaoId, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/giveHongbao";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userHongbaoId",String.valueOf(userHongbaoId));
        NetHttpClient.getInstance().post(context , true ,url, params, callBack);
    }

    /**
     * Coordinates go through String.valueOf(double), so lat 31.2 becomes "31.2". The keys orderby,
     * radius and kw are literals, and orderBy and kw are put as given, including null.
     */
    public void ShopListHBclient(PageInfo pageInfo, int finalZoneId, int finalPCatId, int finalCatId, double lat, double lon,String finalOrderBy, int finalRadius, String finalKw, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/queryShop";
        Map<String, String> params = new HashMap<String, String>();
        params.put(JsonKey.JSON_K_ZONEID,String.valueOf(finalZoneId));
        params.put("pcatId",String.valueOf(finalPCatId));
        params.put(JsonKey.JSON_K_CATID,String.valueOf(finalCatId));
        params.put(JsonKey.JSON_K_LAT,String.valueOf(lat));
        params.put(JsonKey.JSON_K_LON,String.valueOf(lon));
        params.put("orderby",finalOrderBy);
        params.put("radius",String.valueOf(finalRadius));
        params.put("kw",finalKw);
        params.put("pageNum",""+ pageInfo.getPageNum());
        params.put("pageSize",""+ pageInfo.getPageSize());
        NetHttpClient.getInstance().post(context , false ,url, params, callBack);
    }

    public void ShopCatHBClient(NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/getShopcat";
        // No parameter map is built; null is passed to post, unlike getShopClassify, which sends
        // an empty map.
        NetHttpClient.getInstance().post(context , false ,url, null, callBack);
    }

    /**
     * The path is the same /m/shopInfo that HbNetHttpClient.getHBDetail uses, but here the reply
     * goes to the NetCallBack without the discount copy.
     */
    public void ShopDetailsHBClient(int shopId, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/shopInfo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId",String.valueOf(shopId));
        NetHttpClient.getInstance().post(context , true ,url, params, callBack);
    }

    /**
     * Combines the shopId with paging, so each page of claimable red packets is fetched for one
     * shop.
     */
    public void GetHbByPayHBClient(int shopId, PageInfo pageInfo, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/receiveAbleHongbaoList";
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId",String.valueOf(shopId));
        params.put("pageNum",""+ pageInfo.getPageNum());
        params.put("pageSize",""+ pageInfo.getPageSize());
        NetHttpClient.getInstance().post(context , false ,url, params, callBack);
    }

    public void ReceivePayedHongbaoHBClient(int payOrderId, List<Integer> userHBIds, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/receivePayedHongbao";
        Map<String, String> params = new HashMap<String, String>();
        params.put(JsonKey.JSON_K_PAYORDERID,String.valueOf(payOrderId));
        // Each id gets its own indexed key in list order, e.g. [7, 9] sends ids[0]=7 and ids[1]=9.
        // An empty list sends only payOrderId, and a null list throws before posting.
        for(int i=0;i<userHBIds.size();i++){
            params.put("ids["+i+"]",String.valueOf(userHBIds.get(i)));
        }
        NetHttpClient.getInstance().post(context , true ,url, params, callBack);
    }

    /**
     * The coordinates are sent as lat then lon, using the JsonKey constants.
     */
    public void getBannerActivity(double lat, double lon, NetCallBack callBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/m/activity";
        Map<String, String> params = new HashMap<String, String>();
        params.put(JsonKey.JSON_K_LAT,String.valueOf(lat));
        params.put(JsonKey.JSON_K_LON,String.valueOf(lon));
        NetHttpClient.getInstance().post(context , false ,url, params, callBack);
    }

    /**
     * The parameter order here is lon then lat, the reverse of getBannerActivity. Because these
     * are Double objects, a null coordinate goes through String.valueOf(Object) and is sent as the
     * text "null".
     */
    public void queryHongbaoList(Double lon, Double lat, PageInfo pageInfo, String kw,int pCatId,int catId,int zoneId,NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/m/queryHongbaoList";
        Map<String, String> params = new HashMap<String, String>();
        params.put(JsonKey.JSON_K_ZONEID,String.valueOf(zoneId));
        params.put("pcatId",String.valueOf(pCatId));
        params.put(JsonKey.JSON_K_CATID,String.valueOf(catId));
        params.put(JsonKey.JSON_K_LAT,String.valueOf(lat));
        params.put(JsonKey.JSON_K_LON,String.valueOf(lon));
        params.put("kw",kw);
        params.put("pageNum",""+ pageInfo.getPageNum());
        params.put("pageSize",""+ pageInfo.getPageSize());
        NetHttpClient.getInstance().post(context , false ,url, params, netCallBack);
    }

    public void hongbaoDetail(int id, NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/m/hongbaoDetail";
        Map<String, String> params = new HashMap<String, String>();
        // Unlike HbDetailsHBClient, this uses JsonKey.JSON_K_ID; both send the key "id".
        params.put(JsonKey.JSON_K_ID,String.valueOf(id));
        NetHttpClient.getInstance().post(context , true ,url, params, netCallBack);
    }
}
