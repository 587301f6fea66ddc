/*
 * Order states with codes 1 to 5 and Chinese labels; EnumHelp.getBizOrderStatus maps those codes
 * back and falls back to WAITE_PAY.
 */
package com.renvivia.base.customtypes;

public enum BizOrderStatus {
    WAITE_PAY(1,"待支付"),
    TRADE_SUCCESS(2,"交易成功"),
    REFUNDING(3,"退款中"),
    REFUNDED(4,"已退款"),
    CLOSED(5,"已关闭");


    private int value;
    private String text;

    BizOrderStatus(int value, String textDesc) {
        this.value = value;
        this.text = textDesc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return text;
    }
}
