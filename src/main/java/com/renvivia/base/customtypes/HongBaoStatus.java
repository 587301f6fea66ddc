/*
 * HongBao states with contiguous codes 0 to 7 and Chinese labels read via getTextDesc.
 * EnumHelp.getBizHongBaoStatus and getProxyHongBaoStatus map codes back to these constants with
 * different defaults.
 */
package com.renvivia.base.customtypes;

public enum HongBaoStatus {
    PRE_CONFIRM_PRICE(0,"待定价"),PRE_CONFIRM_SHOP(1,"待商户确认"),PRE_AUDIT(2,"待审核"),
    AUDIT_PASS(3,"投放中"),AUDIT_NOT_PASS(4,"代理商审核未通过"),
    AUDIT_OFF_SHELVES_PASS(5,"已下架"),FORCE_OFF_SHELVES(6,"强制下架"),
    EXPIRED(7,"已过期");

    private int value;
    private String text;

    HongBaoStatus(int value, String textDesc) {
        this.value = value;
        this.text = textDesc;
    }

    public int getValue() {
        return value;
    }

    public String getTextDesc() {
        return  text;
    }
}
