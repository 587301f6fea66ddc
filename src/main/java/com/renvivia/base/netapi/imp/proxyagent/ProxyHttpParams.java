/*
 * Builds the form parameters for an agent cash withdrawal: the payment password goes through
 * MD5.toMD5, and the bank binding id, amount and type go in as decimal strings, the type under
 * needBill; any exception while filling yields null instead of a partial set.
 */
package com.renvivia.base.netapi.imp.proxyagent;

import com.loopj.android.http.RequestParams;
import com.renvivia.base.netapi.imp.HttpRequestParams;
import com.renvivia.base.utils.MD5;

public final class ProxyHttpParams extends HttpRequestParams {
    public static RequestParams getWithdrawCashParams(int type, String password, int bankId, int amount){
        RequestParams ret = new RequestParams();
        try {
            ret.put("payPwd", MD5.toMD5(password));
            ret.put("bindbankId", String.valueOf(bankId));
            ret.put("amount", String.valueOf(amount));
            ret.put("needBill", String.valueOf(type));
        } catch (Exception e){
            ret = null;
        }

        return ret;
    }
}
