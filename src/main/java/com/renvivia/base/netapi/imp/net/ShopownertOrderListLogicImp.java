/*
 * Requests a shop's refund and regular order lists one page at a time, reusing the paged post from
 * BaseLogic with the context passed to the superclass.
 */
package com.renvivia.base.netapi.imp.net;

import android.content.Context;

import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.netapi.NetCallBack;
import com.renvivia.base.netapi.NetDomainConfig;

public class ShopownertOrderListLogicImp extends BaseLogic {
    public ShopownertOrderListLogicImp(Context context) {
        super(context);
    }

    /**
     * 退单-获取退单列表
     */
    public void getRefundOrderListBizClient(PageInfo pageInfo, NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/refundPageList";
        // The paging fields and post flag come from pageList; only the path differs from the
        // regular order list below.
        pageList(url,pageInfo,netCallBack);
    }

    /**
     * 正常单-获取全部订单列表
     */
    public void getOrderListBizClient(PageInfo pageInfo, NetCallBack netCallBack) {
        String url = NetDomainConfig.getInstance().getDomain() + "/biz/shopOrderList";
        pageList(url,pageInfo,netCallBack);
    }
}
