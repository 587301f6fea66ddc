/*
 * Payment, bill and auth-code requests. Each method posts a string map to the configured domain
 * plus a fixed /m path through the NetHttpClient singleton. Alipay and WeChat each have two
 * overloads: the short one sends shop, amount, message and originAmount, and the long one also
 * sends authCode and one red-packet id. Result calls then report outcomes back to the server.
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
import java.util.UUID;

public class CustomerPayLogicImp {

    private Context context;
    public CustomerPayLogicImp(Context context) {
        this.context = context;
    }

    public void PayByAlipay(int shopId, int originAmount, int amount, String message, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/alipay";
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId",String.valueOf(shopId));
        params.put(JsonKey.JSON_K_AMOUNT,String.valueOf(amount));
        // The ""+ concatenation turns a null message into the text "null" rather than omitting the
        // key.
        params.put("message",""+message);
        params.put("originAmount",""+originAmount);
        NetHttpClient.getInstance().post(context, true, url,params,callBack);
    }

    public void PayByAlipay(int shopId, int originAmount, int amount, String authCode, String message, List<Integer> id, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/alipay";
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId",String.valueOf(shopId));
        params.put(JsonKey.JSON_K_AMOUNT,String.valueOf(amount));
        params.put("authCode",authCode);
        params.put("message",""+message);
        params.put("originAmount",""+originAmount);
        // Only the first id is sent, as userHongbaoIds[0]; [4, 8] sends just 4, and a null or
        // empty list sends no red-packet key.
        if(id != null && id.size()>0){
            params.put("userHongbaoIds[0]",String.valueOf(id.get(0)));
        }
        NetHttpClient.getInstance().post(context, true, url,params,callBack);
    }


    /**
     * The caller's map is forwarded as-is, so it must already hold every key the server expects.
     */
    public void AlipayBack2Server(Map<String, String> params, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/alipayResult";
        NetHttpClient.getInstance().post(context,true,url,params,callBack);
    }



    public void PayByWeinXin(int shopId, int originAmount, int amount, String message, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/weixinpay";
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId",String.valueOf(shopId));
        params.put(JsonKey.JSON_K_AMOUNT,String.valueOf(amount));
        // Same body as the Alipay short overload; only the path differs.
        params.put("message", ""+message);
        params.put("originAmount",""+originAmount);
        NetHttpClient.getInstance().post(context, true, url,params,callBack);
    }

    public void PayByWeinXin(int shopId, int originAmount, int amount, String authCode, String message, List<Integer> id, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/weixinpay";
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId",String.valueOf(shopId));
        params.put(JsonKey.JSON_K_AMOUNT,String.valueOf(amount));
        params.put("authCode",authCode);
        params.put("message",""+message);
        params.put("originAmount",""+originAmount);
        // As in the Alipay overload, only the first red-packet id is sent.
        if(id != null && id.size()>0){
            params.put("userHongbaoIds[0]",String.valueOf(id.get(0)));
        }
        NetHttpClient.getInstance().post(context, true, url,params,callBack);
    }
    /**
     * Only the payOrderId is sent, whereas the Alipay result call takes a whole caller-built map.
     */
    public void WeiXinBack2Server(int payOrderId, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/weixinpayResult";
        Map<String, String> params = new HashMap<String, String>();
        params.put(JsonKey.JSON_K_PAYORDERID,String.valueOf(payOrderId));
        NetHttpClient.getInstance().post(context,true,url,params,callBack);
    }


    public void BillListHBClient(PageInfo pageInfo, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/payOrderPage";
        Map<String, String> params = new HashMap<String, String>();
        // Uses the literal "pageNum" and "pageSize" keys, as the red-packet list calls do.
        params.put("pageNum",""+ pageInfo.getPageNum());
        params.put("pageSize",""+ pageInfo.getPageSize());
        NetHttpClient.getInstance().post(context , false ,url, params, callBack);
    }

    public void BillDetailsHBClient(String payOrderId, NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/payOrderDetail";
        Map<String, String> params = new HashMap<String, String>();
        // The id is passed as a String and sent under the key toOuterId, not payOrderId.
        params.put("toOuterId",payOrderId);
        NetHttpClient.getInstance().post(context , true ,url, params, callBack);
    }

    public void CreateUserAuthCodeHBClient(NetCallBack callBack){
        // A fresh random UUID is made on each call; it is neither returned nor stored here, so
        // only the server's reply can carry it back.
        UUID token = UUID.randomUUID();
        String url = NetDomainConfig.getInstance().getDomain() + "/m/createUserAuthCode";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token",token.toString());
        NetHttpClient.getInstance().post(context , true ,url, params, callBack);
    }

    public void UserAuthCodeResult(String token,NetCallBack callBack){
        String url = NetDomainConfig.getInstance().getDomain() + "/m/userAuthCodeResult";
        Map<String, String> params = new HashMap<String, String>();
        // The caller's string is sent under the key authCode, although the parameter is named
        // token.
        params.put("authCode",token);
        NetHttpClient.getInstance().post(context , false ,url, params, callBack);
    }
}
