package com.renvivia.base.customtypes;

/**
 * Codes run 1 to 3. EnumHelp.getBizRefundStatus maps each of them; any other code becomes
 * AUDIT_SUCCESS.
 */
public enum BizRefundStatus {
    AUDITING(1, "审核中"), AUDIT_SUCCESS(2, "退款中"),
    REFUND_SUCCES(3,"退款成功");

    private int value;
    private String text;

    BizRefundStatus(int value, String textDesc) {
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
