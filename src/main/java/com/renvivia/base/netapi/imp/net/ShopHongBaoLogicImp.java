/*
 * Builds and sends the HTTP requests behind the shop (biz), sales (sale) and proxy screens of the
 * app. Each public method takes the domain from NetDomainConfig, appends a fixed path (sometimes
 * chosen by a flag, a numeric type or a PayChannel), fills a string-to-string map and hands it to
 * NetHttpClient.getInstance().post together with the stored Context and a NetCallBack. The methods
 * return nothing, so every result reaches the caller through that callback. Paged lists that need
 * only pageNum and pageSize go through the private doPageList helper. The Context field is the
 * only shared state, and no method depends on another having been called first.
 */
package com.renvivia.base.netapi.imp.net;

import android.content.Context;
import android.text.TextUtils;

import com.renvivia.base.customtypes.PayChannel;
import com.renvivia.base.customtypes.ProxyHBOperaType;
import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.model.proxyagent.ProxySaleman;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetDomainConfig;
import com.renvivia.base.netapi.NetHttpClient;
import com.renvivia.base.utils.MD5;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商户红包.
 */
public class ShopHongBaoLogicImp {
    /**
     * Set once by the constructor and passed unchanged as the first argument of every post call;
     * the class keeps no other state, so one instance can issue any number of requests in any
     * order.
     */
    private Context context;

    /**
     * Stores the context as given; nothing is checked here, so a null context is only passed on
     * later to post.
     */
    public ShopHongBaoLogicImp(Context context) {
        this.context = context;
    }

    /**
     * 通过中文字符串 获取 行政区域ID
     *
     * @param provinceString 省份名
     * @param cityString     地级市名
     * @param dis            区县名
     * @param callback
     */
    @Deprecated
    public void getZoneIdBy(String provinceString, String cityString, String dis, NetCallBack callback) {
        // Sends the three place names exactly as given; dis goes under the key areaString, not
        // under a name matching the parameter.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/cityMatch";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("provinceString", provinceString);
        params.put("cityString", cityString);
        params.put("areaString", dis);

        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 获取代理3用户信息
     *
     * @param isShow
     */
    @Deprecated
    public void getProxy3Info(boolean isShow, NetCallBack callback) {
        // Sends an empty map, so the request carries only the path; isShow is forwarded as the
        // second post argument, which most other methods fix to true or false themselves.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/userInfo";
        HashMap<String, String> params = new HashMap<String, String>();
        NetHttpClient.getInstance().post(context, isShow, url, params, callback);
    }

    /**
     * 查询收益 统一接口
     *
     * @param info
     * @param qureyType 0 营销 1 商户 2 红包 3 订单费
     * @param callback
     */
    public void doProxy3QureyProfit(PageInfo info, int qureyType, int proxyLevel, String starTime, String endTime, String orderColumn, String orderType, NetCallBack callback) {
        // qureyType picks the path: 0 saleProfitList, 1 shopProfitList, 2 hongbaoProfitList, 3
        // orderProfitList; any other value leaves url as the empty string it starts with and the
        // request is still posted.
        String url = "";
        switch (qureyType) {
            case 0:
                url = NetDomainConfig.getInstance().getDomain() + "/proxy/profit/saleProfitList";
                break;
            case 1:
                url = NetDomainConfig.getInstance().getDomain() + "/proxy/profit/shopProfitList";
                break;
            case 2:
                url = NetDomainConfig.getInstance().getDomain() + "/proxy/profit/hongbaoProfitList";
                break;
            case 3:
                url = NetDomainConfig.getInstance().getDomain() + "/proxy/profit/orderProfitList";
                break;
            default:
                break;
        }
        // All seven keys are sent for every qureyType. Numbers are turned into text with + "", so
        // pageNum 2 and proxyLevel 3 become "2" and "3", and a null info throws
        // NullPointerException before anything is posted. The parameter starTime is sent under the
        // key startTime.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("startTime", starTime);
        params.put("endTime", endTime);
        params.put("pageNum", info.getPageNum() + "");
        params.put("pageSize", info.getPageSize() + "");
        params.put("proxyLevel", proxyLevel + "");
        params.put("orderColumn", orderColumn);
        params.put("orderType", orderType);

        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * 销售订单金额收益
     *
     * @param info
     * @param starttime
     * @param endtime
     * @param saleuserid
     * @param ordertype
     * @param callback
     */
    public void doSaleManQureyProfit(PageInfo info, String starttime, String endtime, int saleuserid, String ordertype, NetCallBack callback) {
        // orderColumn is fixed to "amount", so the caller picks only the sort direction through
        // ordertype; saleuserid 15 goes out as saleUserId "15".
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/profit/saleBizProfitList";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("startTime", starttime);
        params.put("endTime", endtime);
        params.put("orderColumn", "amount");
        params.put("saleUserId", saleuserid + "");
        params.put("pageNum", info.getPageNum() + "");
        params.put("pageSize", info.getPageSize() + "");
        params.put("orderType", ordertype);

        NetHttpClient.getInstance().post(context, false, url, params, callback);

    }

    /**
     * 查询收益 前三个额度信息
     *
     * @param startTime
     * @param endTime
     * @param callback
     */
    public void doProxy3QureyProfit(String startTime, String endTime, int proxyLevel, NetCallBack callback) {

        // Overload told apart from the paged query by its argument list: no PageInfo, no sort and
        // no type switch, only the date range and proxyLevel sent to indexProfit.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/profit/indexProfit";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("proxyLevel", proxyLevel + "");

        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * 修改密码
     *
     * @param oldpwd
     * @param newpwd
     * @param renewpwd
     * @param callback
     */
    public void doProxy3ModifyPassword(String oldpwd, String newpwd, String renewpwd, NetCallBack callback) {
        // Each of the three inputs is passed through MD5.toMD5 on its own, so none of the raw
        // texts enters the map; this method does not check that newpwd equals renewpwd, it sends
        // both values as they come.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/updatePwd";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("oldPwd", MD5.toMD5(oldpwd));
        params.put("newPwd", MD5.toMD5(newpwd));
        params.put("reNewPwd", MD5.toMD5(renewpwd));

        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 更换所属营销
     *
     * @param shopId
     * @param saleUserId
     */
    public void doProxy3ChangeSaleMan(int shopId, int saleUserId, NetCallBack callback) {

        // Both ids are converted with + "", so shopId 7 and saleUserId 12 go out as "7" and "12";
        // the post flag is true here, as in the other single-record actions.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/shop/updateSale";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shopId", shopId + "");
        params.put("saleUserId", saleUserId + "");

        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 后台下架 删除商户
     *
     * @param id
     * @param callback
     */
    public void doProxy3RemoveBiz(int id, String reason, NetCallBack callback) {
        // The reason text is sent under the key comment, the same key the audit-reject call uses.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/shop/remove";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id + "");
        params.put("comment", reason);
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 审核商户入驻
     *
     * @param id
     * @param ispass
     * @param comment
     * @param callback
     */
    public void doProxy3AuthBizList(int id, boolean ispass, String comment, NetCallBack callback) {
        // url starts empty but both branches assign it, so exactly one of auditPass or
        // auditNotPass is always posted.
        String url = "";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id + "");
        if (ispass) {
            url = NetDomainConfig.getInstance().getDomain() + "/proxy/shop/auditPass";
        } else {
            // comment is added only on rejection; when ispass is true a comment given by the
            // caller is dropped and only id is sent.
            params.put("comment", comment);
            url = NetDomainConfig.getInstance().getDomain() + "/proxy/shop/auditNotPass";
        }
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 非营销代理查询所有商户
     *
     * @param info
     * @param callback
     */
    public void getProxy3BizList(PageInfo info, NetCallBack callback) {
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/shop/area/selectByPage";
        // Delegates to doPageList, so this list sends only pageNum and pageSize with no area or
        // filter keys.
        doPageList(url, info, callback);
    }

    public void getProxyBizInfo(int id, NetCallBack callback) {
        // Single detail lookup by id; the id int is sent as text under id.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/shopDetail";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id + "");
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 编辑销售员
     *
     * @param salesMan
     * @param callback
     */
    public void doProxy3AModifySalesMan(ProxySaleman salesMan, NetCallBack callback) {

        // Edit and add (doProxy3AddSalesMan) send the same five fields; only this edit call adds
        // id, so the server can tell which record to change.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/sale/updateNew";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", salesMan.getId() + "");
        params.put("name", salesMan.getName());
        params.put("tel", salesMan.getTel());
        params.put("cardNo", salesMan.getCardNo());
        // The two proportion values are converted with + "" from whatever the ProxySaleman getters
        // return, while name, tel and cardNo are put in as they are.
        params.put("proportionPayNew", salesMan.getProportionPayNew() + "");
        params.put("orderProportionPay", salesMan.getOrderProportionPay() + "");

        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    public void doProxy3AddSalesMan(ProxySaleman salesMan, NetCallBack callback) {

        // Same fields as the edit call minus id, sent to saveNew instead of updateNew.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/sale/saveNew";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", salesMan.getName());
        params.put("tel", salesMan.getTel());
        params.put("cardNo", salesMan.getCardNo());
        params.put("proportionPayNew", salesMan.getProportionPayNew() + "");
        params.put("orderProportionPay", salesMan.getOrderProportionPay() + "");

        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 代理3删除销售员
     *
     * @param id
     * @param reason
     * @param callback
     */
    public void doProxy3RemoveSalesMan(int id, String reason, NetCallBack callback) {
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/sale/remove";
        HashMap<String, String> params = new HashMap<String, String>();
        // "" + id gives the same text as id + "" used elsewhere, for example 42 becomes "42".
        params.put("id", "" + id);
        params.put("comment", reason);

        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 代理3销售员信息
     *
     * @param id
     * @param callback
     */
    public void getProxy3SalesManInfo(int id, NetCallBack callback) {
        // Detail lookup for one salesman; like the other single-record reads it passes true as the
        // post flag, while the paged lists pass false.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/saleman/findById";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id + "");
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 非营销代理销售员分页
     *
     * @param info
     */
    public void getProxy3SalesManList(PageInfo info, NetCallBack callback) {
        // Area-wide paged salesman list; as with the other doPageList callers, only the page
        // fields are sent.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/saleman/area/selectByPage";
        doPageList(url, info, callback);
    }

    /**
     * 营销代理创建的保险箱 通过审核 但有没绑定的商家
     *
     * @param info
     * @param callback
     */
    public void getProxyCreateHBBizList(PageInfo info, NetCallBack callback) {
        // Paged list sent through doPageList; the path, not a parameter, decides which set of
        // shops the server returns.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/shop/sale/selectAuditByPage";
        doPageList(url, info, callback);
    }

    /**
     * 营销 已通过审核 并绑定了保险箱的商家列表
     *
     * @param info
     * @param callback
     */
    public void getProxyBizList(PageInfo info, NetCallBack callback) {
        // Same page-only request as the method above, aimed at selectByPage instead of
        // selectAuditByPage.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/shop/sale/selectByPage";
        doPageList(url, info, callback);
    }

    /**
     * 营销 获取入驻管理所有商户
     *
     * @param info
     * @param content
     * @param callback
     */
    public void getSelectEnterByPage(PageInfo info, String content, NetCallBack callback) {
        // Builds its own map instead of calling doPageList because it adds a third key, nameLike,
        // holding the search text as typed.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/shop/sale/selectEnterByPage";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", info.getPageNum() + "");
        params.put("pageSize", info.getPageSize() + "");
        params.put("nameLike", content);
        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * 商户创建保险箱 提交手机号 绑定保险箱到商户
     *
     * @param shopId
     * @param mobile
     * @param checkCode
     * @param callback
     */
    public void bindShopWithMobile(int shopId, String mobile, String checkCode, NetCallBack callback) {

        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/bindShop";
        HashMap<String, String> params = new HashMap<String, String>();

        // String.valueOf(shopId) gives the same text as shopId + "" used elsewhere; mobile and
        // checkCode are sent as given.
        params.put("shopId", String.valueOf(shopId));
        params.put("mobile", mobile);
        params.put("checkCode", checkCode);
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 代理 校验验证码
     *
     * @param tel
     * @param vcode
     * @param inviteCode
     * @param callBack
     */
    public void doProxyValidateCode(String tel, String vcode, String inviteCode, NetCallBack callBack) {
        // The code the user typed goes under the key checkCode, the same key used by
        // bindShopWithMobile.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/validateCode";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tel", tel);
        params.put("checkCode", vcode);
        params.put("inviteCode", inviteCode);
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    /**
     * 红包审核 重新改价 后台强制下架
     *
     * @param hongbaoId
     * @param price     商户改价
     * @param comment   强制下架
     * @param type
     * @param callback
     * @see {@link ProxyHBOperaType}
     */
    public void doProxyOperaHongBao(long hongbaoId, int price, String comment, ProxyHBOperaType type, NetCallBack callback) {
        String url = "";
        HashMap<String, String> params = new HashMap<String, String>();
        // The enum chooses both the path and the extra key: eConfirmHB adds nothing, eAuthPass and
        // eReModifyPrice add price, eAuthReject and eCompulsoryOffLine add comment. A null type
        // throws NullPointerException at the switch, and any other constant leaves url empty.
        switch (type) {
            case eConfirmHB: {
                url = NetDomainConfig.getInstance().getDomain() + "/proxy/hb/confirmByShop";
            }
            break;
            case eAuthPass: {
                url = NetDomainConfig.getInstance().getDomain() + "/proxy/hb/auditPass";
                params.put("price", price + "");
            }
            break;
            case eAuthReject: {
                url = NetDomainConfig.getInstance().getDomain() + "/proxy/hb/auditNotPass";
                params.put("comment", comment);
            }
            break;
            case eCompulsoryOffLine: {
                url = NetDomainConfig.getInstance().getDomain() + "/proxy/hb/forceOffShelves";
                params.put("comment", comment);
            }
            break;
            case eReModifyPrice: {
                url = NetDomainConfig.getInstance().getDomain() + "/proxy/hb/updatePriceByProxy";
                params.put("price", price + "");
            }
            break;
            default:
                break;
        }
        // id is added after the switch so that every branch carries it; for eConfirmHB it is the
        // only key sent, and price or comment is ignored for the branches that do not add it.
        params.put("id", hongbaoId + "");
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 营销代理 红包详情
     *
     * @param hongbaoId
     * @param callback
     */
    public void doProxyHongBaoDetail(long hongbaoId, NetCallBack callback) {
        // Only the red packet id is sent, converted from long with + "".
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/hongbaoDetailNew";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", hongbaoId + "");
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 营销代理 确认红包价格
     *
     * @param hongbaoId
     * @param callback
     */
    public void doProxyConfirmHongBaoPrice(long hongbaoId, int price, NetCallBack callback) {

        // Sends both id and price, like the eAuthPass branch above, but to the confirmPriceBySale
        // path.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/hb/confirmPriceBySale";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", hongbaoId + "");
        params.put("price", price + "");
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 营销代理 查询自己创建的红包
     *
     * @param info
     * @param callback
     */
    public void getProxyHongBaoList(PageInfo info, NetCallBack callback) {
        // Paged list of the caller's own red packets; only pageNum and pageSize are sent.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/hb/sale/selectByPage";
        doPageList(url, info, callback);
    }

    /**
     * 非营销代理 查询商户创建的红包列表 商户发布页面列表
     *
     * @param sellerShopUserId
     * @param info
     * @param callback
     */
    public void getSaleManQueryBizPublishHongBaoList(int sellerShopUserId, PageInfo info, NetCallBack callback) {
        // Same three keys as getSaleManQueryBizBuyHongBaoList; the two differ only in path,
        // sellerHongbaoList here and shopBuyHongbaoList there.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/hb/sellerHongbaoList";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sellerShopUserId", sellerShopUserId + "");
        params.put("pageNum", info.getPageNum() + "");
        params.put("pageSize", info.getPageSize() + "");
        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * 非营销代理 查询商户创建的红包列表 商户购买页面列表
     *
     * @param sellerShopUserId
     * @param info
     * @param callback
     */
    public void getSaleManQueryBizBuyHongBaoList(int sellerShopUserId, PageInfo info, NetCallBack callback) {
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/hb/shopBuyHongbaoList";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sellerShopUserId", sellerShopUserId + "");
        params.put("pageNum", info.getPageNum() + "");
        params.put("pageSize", info.getPageSize() + "");
        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * 代理3 按状态分页查询红包
     *
     * @param info
     * @param status
     * @param callBack
     */
    public void getProxy3HongBaoList(PageInfo info, String status, NetCallBack callBack) {
        // status is forwarded as the caller's text without checks, next to the two page keys.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/hb/area/selectByPage";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("status", status);
        params.put("pageNum", info.getPageNum() + "");
        params.put("pageSize", info.getPageSize() + "");
        NetHttpClient.getInstance().post(context, false, url, params, callBack);
    }

    /**
     * 营销代理 意见反馈
     *
     * @param content
     * @param callback
     */
    public void FeedBackSalesClient(String content, NetCallBack callback) {
        // Sends the feedback text alone under content, with the post flag true.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/suggest";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 代理3 消息
     *
     * @param info
     * @param callback
     */
    public void messageListProxyClient(PageInfo info, NetCallBack callback) {
        // Builds the page keys itself rather than calling doPageList, yet sends the same two keys
        // with the same false flag.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/messageList";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", info.getPageNum() + "");
        params.put("pageSize", info.getPageSize() + "");
        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * 代理3 设置消息已读
     *
     * @param id
     * @param callback
     */
    public void setReadedMessageProxyClient(int id, NetCallBack callback) {
        // Marks one message read; unlike most single-record actions it passes false as the post
        // flag, the same as doBizUpdateMessageStatus.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/setReadedMessage";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id + "");
        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * 商户扫一扫 商户拿到服务器 生成的token 在提交服务器 扫描商家的二维码
     *
     * @param dataqrcode 二维码
     * @param isShopowner
     * @param callback
     */
    public void doBizSaoSao(String dataqrcode, boolean isShopowner, NetCallBack callback) {
        // The scanned text is first taken as the url itself. It is kept only if it starts with
        // "http" and its host and port match the configured domain; otherwise the whole text is
        // used as a token and appended unchanged to /biz or /sale scanUseHongbao, so "abc123" from
        // a shop owner becomes domain + "/biz/scanUseHongbao?token=abc123". A null dataqrcode
        // throws NullPointerException at startsWith.
        String url = dataqrcode;
        if (!url.startsWith("http") || !isOnConfiguredDomain(url)) {
            if (isShopowner) {
                url = NetDomainConfig.getInstance().getDomain() + "/biz/scanUseHongbao?token="+ dataqrcode;
            } else {
                url = NetDomainConfig.getInstance().getDomain() + "/sale/scanUseHongbao?token="+ dataqrcode;
            }
        }
        // The map stays empty because everything the server needs is already in the url, either
        // the scanned address or the token query.
        HashMap<String, String> params = new HashMap<String, String>();
        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * Both strings are parsed with java.net.URI; the host is compared ignoring case and the port
     * compared exactly, while scheme and path are not compared. getPort returns -1 when no port is
     * written, so a url without a port does not match a domain that names one, even if it is the
     * default. A missing host or a parse failure of either string returns false, which sends
     * doBizSaoSao to its token branch.
     */
    private boolean isOnConfiguredDomain(String url) {
        try {
            URI target = new URI(url);
            URI base = new URI(NetDomainConfig.getInstance().getDomain());
            return target.getHost() != null
                    && target.getHost().equalsIgnoreCase(base.getHost())
                    && target.getPort() == base.getPort();
        } catch (URISyntaxException e) {
            return false;
        }
    }

    /**
     * 获取商户支付交易明细列表
     *
     * @param info
     * @param callback
     */
    public void getBizDealHistoryList(PageInfo info, boolean isShopowner, NetCallBack callback) {
        // isShopowner only chooses between the /biz and /sale prefixes; the page keys sent are the
        // same either way.
        String url;
        if (isShopowner) {
            url = NetDomainConfig.getInstance().getDomain() + "/biz/myShopPayOrder";
        } else {
            url = NetDomainConfig.getInstance().getDomain() + "/sale/myShopPayOrder";
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", info.getPageNum() + "");
        params.put("pageSize", info.getPageSize() + "");
        NetHttpClient.getInstance().post(context, false, url, params, callback);

    }

    /**
     * 商户获取支付订单明细
     *
     * @param payOrderId
     * @param callback
     */
    public void getBizMyShopPayOrderDetail(int payOrderId, NetCallBack callback) {

        // Single order detail; payOrderId goes out as text under the same name.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/myShopPayOrderDetail";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("payOrderId", payOrderId + "");
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 代理 商户附近的, 不包括本店+搜索
     *
     * @param info
     * @param lat
     * @param lon
     * @param kw
     * @param callback
     */
    public void getProxyNearbyBizList(long shopid, double lon, double lat, String kw, PageInfo info, NetCallBack callback) {
        // The signature takes lon before lat. Each double is stringified with + "", so 116.4
        // becomes "116.4"; kw is sent as given, and shopId is sent as well, unlike
        // getNearbyBizList.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/queryExcludeShopList";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shopId", shopid + "");
        params.put("lon", lon + "");
        params.put("lat", lat + "");
        params.put("kw", kw);

        params.put("pageNum", info.getPageNum() + "");
        params.put("pageSize", info.getPageSize() + "");
        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * 获取商户附近列表 先定位再提交
     *
     * @param lon
     * @param lat
     * @param info
     * @param callback
     */
    public void getNearbyBizList(double lon, double lat, String kw, PageInfo info, NetCallBack callback) {

        // Same keys as getProxyNearbyBizList except shopId, sent to the /biz path.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/queryExcludeShopList";
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("lon", lon + "");
        params.put("lat", lat + "");
        params.put("kw", kw);

        params.put("pageNum", info.getPageNum() + "");
        params.put("pageSize", info.getPageSize() + "");

        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * 商家首页 设置红包优惠
     *
     * @param menSong
     * @param callback
     */
    public void doSetHongBaoDiscount(String menSong, NetCallBack callback) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/updateShopHongbaoRule";
        HashMap<String, String> params = new HashMap<String, String>();
        // The parameter menSong is sent under the key manSong, the same key savePromoteSet uses.
        params.put("manSong", menSong);
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 自动上架配置, 购买成功后默认上架
     *
     * @param isDefaultOpen
     * @param callback
     */
    public void doHongBaoDefalutOpenClose(boolean isDefaultOpen, NetCallBack callback) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/setDefaultOnSale";
        HashMap<String, String> params = new HashMap<String, String>();

        // The boolean becomes "1" for true and "2" for false, not "1" and "0".
        params.put("defaultOnSale", isDefaultOpen ? "1" : "2");
        NetHttpClient.getInstance().post(context, true, url, params, callback);

    }

    /**
     * 商家储存区 红包上架或者下架  点击
     *
     * @param hongbaoId
     * @param isopen
     * @param callback
     */
    public void doHongBaoOpenClose(int hongbaoId, boolean isopen, NetCallBack callback) {

        String url = NetDomainConfig.getInstance().getDomain() + "/biz/updateHongbaoStatus";
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("id", hongbaoId + "");
        // String concatenation binds tighter than ?:, so "4" + "" is evaluated first and the value
        // sent is "2" for true and "4" for false.
        params.put("status", isopen ? "2" : "4" + "");
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 商户确认是否匹配红包 结单
     *
     * @param hbId
     * @param callback
     */
    public void doBizConfirmHongbao(long hbId, NetCallBack callback) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/confirmHongbao";
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("id", hbId + "");
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 商户 提现申请
     *
     * @param userName
     * @param cardNum
     * @param ammount
     * @param callBack
     */
    public void doBizWithdrawCash(String userName, String cardNum, int ammount, NetCallBack callBack) {
        // cardNum is sent under account and the int ammount under amount, for example 500 becomes
        // "500"; userName is sent as given.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/applyCashout";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userName", userName);
        params.put("account", cardNum);
        params.put("amount", ammount + "");
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    /**
     * 商家首页商家自行下架红包
     *
     * @param hongbaoId
     * @param reason
     * @param callback
     */
    public void doBizOffLineHongbao(long hongbaoId, String reason, NetCallBack callback) {
        // Like the proxy force-offline call this sends a text with the id, but under reason rather
        // than comment.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/stockHongbao";
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("id", hongbaoId + "");
        params.put("reason", reason);
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 商家首页继续支付红包订单
     * 注: 已经废弃
     *
     * @param payOrderId
     * @param callback
     */
    @Deprecated
    public void doBizContinuePayByAlipay(String payOrderId, NetCallBack callback) {
        // Posts to the same continueAlipay path that doBizContinuePay reaches for the eAliPay
        // channel.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/continueAlipay";
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("payOrderId", payOrderId);
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    public void doBizContinuePay(int type, String payOrderId, NetCallBack callback) {
        String url;
        // The int type is compared with PayChannel.eAliPay.getValue(); any other number, including
        // one matching no channel, goes to continueWeixin.
        if (type == PayChannel.eAliPay.getValue()) {
            url = NetDomainConfig.getInstance().getDomain() + "/biz/continueAlipay";
        } else {
            url = NetDomainConfig.getInstance().getDomain() + "/biz/continueWeixin";
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("payOrderId", payOrderId);
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 商家购买红包 使用支付宝付款
     * 注: 不在使用
     *
     * @param params
     * @param callback
     */
    @Deprecated
    public void doPayByAlipay(Map<String, String> params, NetCallBack callback) {
        // The caller builds the whole map; it is forwarded to post unchanged, and
        // doShopBuyHongbaoToPay covers this path and the Weixin one.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/buyHongbaoUseAlipay";
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * @param params
     * @param callback 注: 不在使用
     */
    @Deprecated
    public void doPayByWeixin(Map<String, String> params, NetCallBack callback) {
        // Same pass-through of the caller's map as doPayByAlipay, to buyHongbaoUseWeiXin.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/buyHongbaoUseWeiXin";
        NetHttpClient.getInstance().post(context, true, url, params, callback);

    }

    public void doShopBuyHongbaoToPay(PayChannel type, Map<String, String> params, NetCallBack callback) {

        String url;
        // Enum reference comparison: only eAliPay selects buyHongbaoUseAlipay, and every other
        // value, null included, selects buyHongbaoUseWeiXin; the caller's map is passed on as is.
        if (type == PayChannel.eAliPay) {
            url = NetDomainConfig.getInstance().getDomain() + "/biz/buyHongbaoUseAlipay";
        } else {
            url = NetDomainConfig.getInstance().getDomain() + "/biz/buyHongbaoUseWeiXin";
        }
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    public void doShopBuyHongbaoPayResultConfirm(PayChannel type, Map<String, String> params, NetCallBack callback) {
        String url;
        // Same two-way choice as doShopBuyHongbaoToPay, picking the result path for the channel;
        // null again falls to the weiXinPayResult branch.
        if (type == PayChannel.eAliPay) {
            url = NetDomainConfig.getInstance().getDomain() + "/biz/alipayResult";
        } else {
            url = NetDomainConfig.getInstance().getDomain() + "/biz/weiXinPayResult";
        }
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 商家购买红包 支付宝付款 结果
     * 注: 不在使用
     *
     * @param params
     * @param callback
     */
    @Deprecated
    public void doBizConfimPayByAlipay(Map<String, String> params, NetCallBack callback) {
        // Same path as the eAliPay branch of doShopBuyHongbaoPayResultConfirm, with the caller's
        // map sent unchanged.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/alipayResult";
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 商家购买红包 微信付款 结果
     * 注: 不在使用
     *
     * @param params
     * @param callback
     */
    @Deprecated
    public void doBizConfimPayByWeixin(Map<String, String> params, NetCallBack callback) {
        // Same path as the non-eAliPay branch of doShopBuyHongbaoPayResultConfirm.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/weiXinPayResult";
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 商家首页 全额退款给买家
     *
     * @param callback
     */
    public void doBizRefund(Map<String, String> params, NetCallBack callback) {
        // The caller builds every refund field; this method adds nothing and posts the map as
        // given.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/refundHongbao";
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 商户获取退款申请明细
     *
     * @param refundOrderId
     * @param callback
     */
    public void doBizRefundOrderDetail(int refundOrderId, NetCallBack callback) {

        // refundOrderId is sent as text under the same name; the post flag is true, as in the
        // other detail reads.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/refundOrderDetail";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("refundOrderId", refundOrderId + "");
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 获取商家红包列表
     *
     * @param info
     */
    public void getHongBaoStoreNearbyList(String kw, double lon, double lat, PageInfo info, NetCallBack callback) {

        // The signature puts kw first, then lon and lat; the keys match getNearbyBizList but go to
        // queryHongbaoList.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/queryHongbaoList";
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("lon", lon + "");
        params.put("lat", lat + "");
        params.put("kw", kw);

        params.put("pageNum", info.getPageNum() + "");
        params.put("pageSize", info.getPageSize() + "");
        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * 商家首页 购买红包明细
     *
     * @param info
     * @param callback
     */
    public void getBizBuyHongBaoList(PageInfo info, NetCallBack callback) {

        // Paged through doPageList, so no filter beyond the page values is sent.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/shopBuyHongbaoList";
        doPageList(url, info, callback);
    }

    /**
     * 商家首页 购买红包交易明细
     *
     * @param pageInfo
     * @param callback
     */
    public void getBuyHongbaoStatusList(PageInfo pageInfo, NetCallBack callback) {
        // Also paged through doPageList; only the path differs from the purchase list above.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/setBuyHongbaoStatusList";
        doPageList(url, pageInfo, callback);
    }

    /**
     * 商家消息列表
     *
     * @param info
     * @param callback
     */
    public void getBizMessageList(PageInfo info, NetCallBack callback) {
        // Paged message list for the shop side, matching messageListProxyClient on the proxy side.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/messageList";
        doPageList(url, info, callback);
    }

    /**
     * 商家首页 消息阅读状态
     *
     * @param messageid
     * @param callback
     */
    public void doBizUpdateMessageStatus(int messageid, NetCallBack callback) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/setReadedMessage";
        HashMap<String, String> params = new HashMap<String, String>();
        // The message id is sent under id, with false as the post flag.
        params.put("id", messageid + "");
        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * 促销设置
     *
     * @param callback
     */
    public void getPromoteSet(NetCallBack callback) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/getPromoteSet";
        // The only method here that passes null instead of a map to post; the other calls without
        // parameters pass an empty HashMap.
        NetHttpClient.getInstance().post(context, true, url, null, callback);
    }

    /**
     * 商家基本信息
     *
     * @param shopId
     * @param callback
     */
    public void bizShopInfo(int shopId, NetCallBack callback) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/shopInfo";
        HashMap<String, String> params = new HashMap<String, String>();
        // shopId is converted with + "" and sent alone.
        params.put("shopId", shopId + "");
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 保存促销设置/关注发布
     *
     * @param manSong
     * @param defaultOnSale
     * @param buylist
     * @param callback
     */
    public void savePromoteSet(String manSong, int defaultOnSale, List<Map<String, String>> buylist, NetCallBack callback) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/savePromoteSet";
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("manSong", manSong);
        params.put("defaultOnSale", String.valueOf(defaultOnSale));
        // Each list entry becomes two indexed keys, so two entries give buyList[0].id,
        // buyList[0].status, buyList[1].id and buyList[1].status. An empty list sends only manSong
        // and defaultOnSale, a null list throws NullPointerException at size(), and an entry with
        // no "id" or "status" stores a null value under that key.
        for (int i = 0; i < buylist.size(); i++) {
            Map<String, String> map = buylist.get(i);
            params.put("buyList[" + i + "].id", map.get("id"));
            params.put("buyList[" + i + "].status", map.get("status"));
        }
        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * 商家为顾客退款
     *
     * @param orderId
     * @param channel
     * @param callBack
     */
    public void doBizOrderRefund(String orderId, PayChannel channel, boolean isshopservice, NetCallBack callBack) {
        String url;

        // Two flags pick one of four paths: isshopservice chooses /biz or /sale, and only eWeiXin
        // selects cancelWeiXinBarPay, so eAliPay, any other channel or null selects cancelBarPay.
        // orderId is sent under out_trade_no.
        if (isshopservice) {
            if (channel == PayChannel.eWeiXin) {
                url = NetDomainConfig.getInstance().getDomain() + "/biz/cancelWeiXinBarPay";
            } else {
                url = NetDomainConfig.getInstance().getDomain() + "/biz/cancelBarPay";
            }
        } else {
            if (channel == PayChannel.eWeiXin) {
                url = NetDomainConfig.getInstance().getDomain() + "/sale/cancelWeiXinBarPay";
            } else {
                url = NetDomainConfig.getInstance().getDomain() + "/sale/cancelBarPay";
            }
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("out_trade_no", orderId);
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    /**
     * Five-argument overload using the same four-way choice as doBizOrderRefund; it sends authCode
     * and totalAmount and passes true as the post flag.
     */
    public void doConfirmShouKuan(boolean isShopService, PayChannel channel, String authcode, int totalFee, NetCallBack callBack) {
        String url;
        if (isShopService) {
            if (channel == PayChannel.eWeiXin) {
                url = NetDomainConfig.getInstance().getDomain() + "/biz/weiXinBarPay";
            } else {
                url = NetDomainConfig.getInstance().getDomain() + "/biz/barPay";
            }
        } else {
            if (channel == PayChannel.eWeiXin) {
                url = NetDomainConfig.getInstance().getDomain() + "/sale/weiXinBarPay";
            } else {
                url = NetDomainConfig.getInstance().getDomain() + "/sale/barPay";
            }
        }

        // totalFee is an int converted with + "", so 1200 goes out as "1200".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("authCode", authcode);
        params.put("totalAmount", totalFee + "");
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    /**
     * 结果查询
     *
     * @param authcode
     * @param callback
     */
    public void doAuthCodeResult(boolean isshopservice, String authcode, NetCallBack callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        String url;
        // The flag picks the /biz or /sale form of userAuthCodeResult; only authCode is sent.
        if (isshopservice) {
            url = NetDomainConfig.getInstance().getDomain() + "/biz/userAuthCodeResult";
        } else {
            url = NetDomainConfig.getInstance().getDomain() + "/sale/userAuthCodeResult";
        }

        params.put("authCode", authcode);
        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * Six-argument overload with one path per prefix. The channel is sent as its numeric value
     * under the key payChanel, so a null channel throws NullPointerException at getValue.
     * originFee 1000 and totalFee 900 go out as originAmount "1000" and amount "900", with false
     * as the post flag, unlike the five-argument form.
     */
    public void doConfirmShouKuan(boolean isShopService, PayChannel channel, String authcode, int originFee, int totalFee, NetCallBack callBack) {
        HashMap<String, String> params = new HashMap<String, String>();
        String url;
        if (isShopService) {
            url = NetDomainConfig.getInstance().getDomain() + "/biz/scanUserAuthCodePay";
        } else {
            url = NetDomainConfig.getInstance().getDomain() + "/sale/scanUserAuthCodePay";
        }

        params.put("payChanel", String.valueOf(channel.getValue()));
        params.put("authCode", authcode);
        params.put("amount", totalFee + "");
        params.put("originAmount", String.valueOf(originFee));
        NetHttpClient.getInstance().post(context, false, url, params, callBack);
    }

    public void getBizCashierList(NetCallBack callback) {
        // Sends an empty map; the server works out which shop's cashiers to list without any key
        // from the client.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/shopSaleList";
        HashMap<String, String> params = new HashMap<String, String>();
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    public void getAccount(NetCallBack callBack) {
        // Empty-map request; the /proxy counterpart is getProxyAccount.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/queryAccount";
        HashMap<String, String> params = new HashMap<String, String>();
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    public void getProxyAccount(NetCallBack callBack) {
        // Same empty request as getAccount, sent to the /proxy path.
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/queryAccount";
        HashMap<String, String> params = new HashMap<String, String>();
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    /**
     * 商家首款 获取商家余额
     *
     * @param callBack
     */
    public void getRemainAccount(NetCallBack callBack) {
        // Another request with no parameters, sent to remainAccount.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/remainAccount";
        HashMap<String, String> params = new HashMap<String, String>();
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    public void doBizMobileCharge(String mobile, String chargeType, String PayPwd, NetCallBack callBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/mobileCharge";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("type", chargeType);
        // The pay password passes through MD5.toMD5 and goes under payPasswd; chargeType is sent
        // as type and mobile as given.
        params.put("payPasswd", MD5.toMD5(PayPwd));
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    /**
     * 商家首页 设置支付密码
     *
     * @param payPwd
     * @param callBack
     */
    public void doBizSetPayPwd(String payPwd, NetCallBack callBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/setPayPasswd";
        HashMap<String, String> params = new HashMap<String, String>();
        // The password is hashed the same way as in doBizMobileCharge, but the key here is payPwd
        // rather than payPasswd.
        params.put("payPwd", MD5.toMD5(payPwd));
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    /**
     * 代理首页 设置支付密码
     *
     * @param payPwd
     * @param callBack
     */
    public void doProxy3SetPayPwd(String payPwd, NetCallBack callBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/proxy/setPayPasswd";
        HashMap<String, String> params = new HashMap<String, String>();
        // Same key and hashing as doBizSetPayPwd, posted to the /proxy path.
        params.put("payPwd", MD5.toMD5(payPwd));
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    public void doBizAddCashier(String name, String mobile, String password, NetCallBack callBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/addShopSale";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        params.put("mobile", mobile);
        // Only the password is hashed; name and mobile are sent as given.
        params.put("password", MD5.toMD5(password));
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    public void getCashierInfo(int casher, NetCallBack callBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/modifiedShopSaleForm";
        HashMap<String, String> params = new HashMap<String, String>();
        // The cashier id goes under saleUserId, the same key used by the delete and modify calls.
        params.put("saleUserId", casher + "");
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    /**
     * 删除收银员
     *
     * @param casher
     * @param callBack
     */
    public void doRemovewCashierInfo(int casher, NetCallBack callBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/delSaleById";
        HashMap<String, String> params = new HashMap<String, String>();
        // Removal is keyed by saleUserId alone; there is no reason field, unlike the proxy remove
        // calls.
        params.put("saleUserId", casher + "");
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    public void doBizModifyCashierInfo(int casher, String name, String mobile, String password, NetCallBack callBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/modifiedShopSale";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("saleUserId", casher + "");
        params.put("name", name);
        params.put("mobile", mobile);
        // TextUtils.isEmpty is true for both null and "", and then an empty string is sent in
        // place of a hash, so the request always carries a password key; any other text is hashed
        // with MD5.toMD5 first.
        if (TextUtils.isEmpty(password)) {
            params.put("password", "");
        } else {
            params.put("password", MD5.toMD5(password));
        }
        NetHttpClient.getInstance().post(context, true, url, params, callBack);
    }

    /**
     * 获取商家附近的推荐红包
     *
     * @param info
     */
    public void getHongBaoStoreRecList(PageInfo info, NetCallBack callback) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/recHongbaoList";
        // Paged through doPageList; location is not sent with this list, unlike
        // getHongBaoStoreNearbyList.
        doPageList(url, info, callback);
    }

    /**
     * 商户购买时查看红包信息
     *
     * @param hongbaoId
     * @param callback
     */
    public void getHongBaoDetailWithBuy(long hongbaoId, NetCallBack callback) {

        String url = NetDomainConfig.getInstance().getDomain() + "/biz/hongbaoInfo";
        HashMap<String, String> params = new HashMap<String, String>();
        // This lookup sends the id under hongbaoId, while getHongBaoDetail below sends it under
        // id.
        params.put("hongbaoId", hongbaoId + "");
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 用户自已创建红包点击列表看详情
     *
     * @param hongbaoId
     * @param callback
     */
    public void getHongBaoDetail(final long hongbaoId, NetCallBack callback) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/mySellingHongbaoDetail";
        HashMap<String, String> params = new HashMap<String, String>();

        // final on hongbaoId has no effect on the request; the long is converted with + "" and
        // sent as id.
        params.put("id", hongbaoId + "");
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

    /**
     * 商户创建红包
     *
     * @param params
     * @param callback
     */
    public void doCreateBizHongBao(Map<String, String> params, NetCallBack callback) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/createHongbao";
        // The caller builds every field of the new red packet; the map is posted unchanged with
        // false as the post flag.
        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    /**
     * 商家首页 所有红包列表 + 已经下架包过期的
     *
     * @param info
     * @param callback
     */
    public void doHongbaoListBizClient(PageInfo info, NetCallBack callback) {

        String url = NetDomainConfig.getInstance().getDomain() + "/biz/sellerHongbaoList";
        // Paged list of the shop's own red packets through doPageList.
        doPageList(url, info, callback);
    }


    /**
     * Shared by every list that needs only paging: it sends pageNum and pageSize, for example 1
     * and 20 as "1" and "20", always with false as the post flag. A null info throws
     * NullPointerException before the post.
     */
    private void doPageList(String url, PageInfo info, NetCallBack callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", info.getPageNum() + "");
        params.put("pageSize", info.getPageSize() + "");
        NetHttpClient.getInstance().post(context, false, url, params, callback);
    }

    public void userHbByShopInput(String sn, NetCallBack callback) {
        // Same path that doBizSaoSao builds for a shop owner with a non-matching scan, but here
        // the typed sn is sent as a form value under token instead of in the query string, and the
        // post flag is true.
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/scanUseHongbao";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", sn);
        NetHttpClient.getInstance().post(context, true, url, params, callback);
    }

}
