/*
 * eAliPay carries code 1 and eWeiXin code 2, despite declaration order.
 */
package com.renvivia.base.customtypes;

public enum PayChannel {
    eWeiXin(2), eAliPay(1);

    private int value;

    PayChannel(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }
}
