// Stand-in for the Alipay SDK (com.alipay.sdk), a billing service that cannot be had here. A
// payment is always answered "not paid": resultStatus 6001, the user left the payment. Nothing in
// the app can change that; only test code switches the field paid, and then the answer is 9000
// with the order text signed off as Alipay does.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paid = false;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
