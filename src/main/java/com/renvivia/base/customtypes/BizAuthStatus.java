/*
 * Audit states with a numeric code and a Chinese label each; the codes are 0, 1, 2 and 4, with no
 * 3.
 */
package com.renvivia.base.customtypes;

public enum BizAuthStatus {
    INIT(0, "待审核"),
    AUDIT_PASS(1, "审核通过"),
    AUDIT_NOT_PASS(2, "审核未通过"),
    AUDIT_WAIT(4, "等待入驻");

    private int value;
    private String text;
    BizAuthStatus(int value, String textDesc) {
        this.value = value;
        this.text = textDesc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return  text;
    }
}
