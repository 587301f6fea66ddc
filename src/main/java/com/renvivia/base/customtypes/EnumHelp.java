/*
 * Turns numeric codes, given as ints or numeric strings, into enum constants; each method seeds a
 * default and overwrites it only for a known code. String inputs are parsed as double and
 * truncated toward zero, so "2.0" and "2.7" both become 2. Null or empty strings return the
 * default, while non-numeric text makes Double.parseDouble throw NumberFormatException to the
 * caller.
 */
package com.renvivia.base.customtypes;

import android.text.TextUtils;

public final class EnumHelp {
    /**
     * Codes 1 to 5 map to the five user types; any other code, such as 0 or 6, yields
     * eHongBaoUser.
     */
    public static UserType getUserType(int type) {
        UserType ut = UserType.eHongBaoUser;
        switch (type) {
            case 1:
                ut = UserType.eHongBaoUser;
                break;
            case 2:
                ut = UserType.eProxyAgent;
                break;
            case 3:
                ut = UserType.eBizUser;
                break;
            case 4:
                ut = UserType.eSalesMan;
                break;
            case 5:
                ut = UserType.eBizClerk;
                break;
            default:
                break;
        }

        return ut;
    }

    /**
     * Known codes are 0, 1, 2 and 4; 3 and every other value fall back to INIT.
     */
    public static BizAuthStatus getBizAuthStatus(int authStatus) {
        BizAuthStatus retStatus = BizAuthStatus.INIT;
        switch (authStatus) {
            case 0:
                retStatus = BizAuthStatus.INIT;
                break;
            case 1:
                retStatus = BizAuthStatus.AUDIT_PASS;
                break;
            case 2:
                retStatus = BizAuthStatus.AUDIT_NOT_PASS;
                break;
            case 4:
                retStatus = BizAuthStatus.AUDIT_WAIT;
                break;
        }

        return retStatus;
    }

    /**
     * Empty input and any code outside 1 to 3 give AUDIT_SUCCESS, for example "-1" or "9.0".
     */
    public static BizRefundStatus getBizRefundStatus(String refundStatus) {
        BizRefundStatus refundEnum = BizRefundStatus.AUDIT_SUCCESS;
        if (TextUtils.isEmpty(refundStatus)) {
            return refundEnum;
        }

        // Doubles beyond int range saturate on the cast, so "1e12" becomes Integer.MAX_VALUE and
        // matches no case.
        int status = (int) Double.parseDouble(refundStatus);
        switch (status) {
            case 1:
                refundEnum = BizRefundStatus.AUDITING;
                break;
            case 2:
                refundEnum = BizRefundStatus.AUDIT_SUCCESS;
                break;
            case 3:
                refundEnum = BizRefundStatus.REFUND_SUCCES;
                break;
        }

        return refundEnum;
    }


    /**
     * Empty input and codes outside 1 to 5 give WAITE_PAY, for example "0" or "6".
     */
    public static BizOrderStatus getBizOrderStatus(String orderStatus) {
        BizOrderStatus orderEnum = BizOrderStatus.WAITE_PAY;
        if (TextUtils.isEmpty(orderStatus)) {
            return orderEnum;
        }

        // Truncation means "4.9" maps to REFUNDED, not CLOSED.
        int status = (int) Double.parseDouble(orderStatus);
        switch (status) {
            case 1:
                orderEnum = BizOrderStatus.WAITE_PAY;
                break;
            case 2:
                orderEnum = BizOrderStatus.TRADE_SUCCESS;
                break;
            case 3:
                orderEnum = BizOrderStatus.REFUNDING;
                break;
            case 4:
                orderEnum = BizOrderStatus.REFUNDED;
                break;
            case 5:
                orderEnum = BizOrderStatus.CLOSED;
                break;
        }

        return orderEnum;
    }

    //1:待商户确认2:待审核3：投放中4：审核未通过 5：已下架（永久）6:强制下架7：已过期
    public static HongBaoStatus getBizHongBaoStatus(String status) {
        HongBaoStatus hsbEnum = HongBaoStatus.PRE_AUDIT;
        if (TextUtils.isEmpty(status)) {
            return hsbEnum;
        }

        //代理商 0:待定价   1:待商户确认2:待审核3：投放中4：审核未通过 5：已下架（永久）6:强制下架7：已过期
        //商户  1:待商户确认2:待审核3：投放中4：审核未通过 5：已下架（永久）6:强制下架7：已过期
        int ds = (int) Double.parseDouble(status);

        switch (ds) {
            case 1: hsbEnum = HongBaoStatus.PRE_CONFIRM_SHOP;
                break;
            case 3:
                hsbEnum = HongBaoStatus.AUDIT_PASS;
                break;
            case 4:
                hsbEnum = HongBaoStatus.AUDIT_NOT_PASS;
                break;
            case 5:
                hsbEnum = HongBaoStatus.AUDIT_OFF_SHELVES_PASS;
                break;
            case 6:
                hsbEnum = HongBaoStatus.FORCE_OFF_SHELVES;
                break;
            case 7:
                hsbEnum = HongBaoStatus.EXPIRED;
                break;
        }

        return hsbEnum;
    }

    //1:待商户确认2:待审核3：投放中4：审核未通过 5：已下架（永久）6:强制下架7：已过期
    public static HongBaoStatus getProxyHongBaoStatus(String status) {
        //代理商 0:待定价   1:待商户确认2:待审核3：投放中4：审核未通过 5：已下架（永久）6:强制下架7：已过期
        //商户  1:待商户确认2:待审核3：投放中4：审核未通过 5：已下架（永久）6:强制下架7：已过期
        HongBaoStatus hsbEnum = HongBaoStatus.PRE_CONFIRM_PRICE;
        // Every code from 0 to 7 has a case here and the default is PRE_CONFIRM_PRICE, so "2"
        // gives PRE_AUDIT and "8" gives PRE_CONFIRM_PRICE.
        if (TextUtils.isEmpty(status)) {
            return hsbEnum;
        }

        int ds = (int) Double.parseDouble(status);
        switch (ds) {
            case 0: hsbEnum = HongBaoStatus.PRE_CONFIRM_PRICE;
                break;
            case 1: hsbEnum = HongBaoStatus.PRE_CONFIRM_SHOP;
                break;
            case 2: hsbEnum = HongBaoStatus.PRE_AUDIT;
                break;
            case 3:
                hsbEnum = HongBaoStatus.AUDIT_PASS;
                break;
            case 4:
                hsbEnum = HongBaoStatus.AUDIT_NOT_PASS;
                break;
            case 5:
                hsbEnum = HongBaoStatus.AUDIT_OFF_SHELVES_PASS;
                break;
            case 6:
                hsbEnum = HongBaoStatus.FORCE_OFF_SHELVES;
                break;
            case 7:
                hsbEnum = HongBaoStatus.EXPIRED;
                break;
        }

        return hsbEnum;
    }
}
