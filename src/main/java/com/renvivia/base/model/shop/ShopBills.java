/*
 * Represents one shop ledger entry and turns its raw fields into display text: a label for the
 * numeric type, a signed amount converted from hundredths, and a formatted creation time. Each
 * display getter catches the exception a null field causes and falls back to an empty or zero
 * value.
 */
package com.renvivia.base.model.shop;

import com.renvivia.base.utils.DateTime;

public class ShopBills {
    private Integer amount;
    private Integer type;
    private Long createdAt;
    private String typeDesc;
    private String title;
    private String titleImg;

    /**
     * Pairs each type code from 1 to 8 with its label. getStatusDesc picks entries by literal case
     * numbers, so a code changed here must also be changed in the switch.
     */
    private enum StatusType {
        SHOP_BUY_HONGBAO(1, "买红包分润"),
        REFUND_ORDER_DETAIL(2, "退款红包分润"),
        SMS_CHARGE(3, "话费充值"),
        USER_PAY(4, "用户付款成功"),
        DAN_MIAN_FU(5, "当面付"),
        DANG_MIAN_FU_CANCEL(6, "当面付撤销"),
        CASHOUT(7, "余额提现"),
        USER_PAY_REFUND(8, "退款成功");

        private int value;
        private String desc;

        StatusType(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Codes 1 to 8 come from StatusType, and codes 9 and 10 use inline labels. Any other code
     * gives an empty string. A null type throws on unboxing in the switch, and that is caught,
     * also giving an empty string.
     */
    public String getStatusDesc() {
        String result = "";
        try {
            switch (type) {
                case 1:
                    result = StatusType.SHOP_BUY_HONGBAO.getDesc();
                    break;
                case 2:
                    result = StatusType.REFUND_ORDER_DETAIL.getDesc();
                    break;
                case 3:
                    result = StatusType.SMS_CHARGE.getDesc();
                    break;
                case 4:
                    result = StatusType.USER_PAY.getDesc();
                    break;
                case 5:
                    result = StatusType.DAN_MIAN_FU.getDesc();
                    break;
                case 6:
                    result = StatusType.DANG_MIAN_FU_CANCEL.getDesc();
                    break;
                case 7:
                    result = StatusType.CASHOUT.getDesc();
                    break;
                case 8:
                    result = StatusType.USER_PAY_REFUND.getDesc();
                    break;
                case 9:
                    result = "提现取消";
                    break;
                case 10:
                    result = "平台补贴";
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
        }

        return result;
    }

    /**
     * The amount is in hundredths: 1250 becomes +12.50 and -300 becomes -3.00, because only
     * positive values get an explicit plus sign. A null amount leaves f at 0 and gives 0.00.
     */
    public String getUIAmount() {
        float f = 0;
        try {
            f = 0.01f * amount;
        } catch (Exception e) {
        }
        return f > 0 ? String.format("+%.2f", f) : String.format("%.2f", f);
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    /**
     * Any exception from formatting createdAt leaves an empty string.
     */
    public String getUITime() {
        String timeStr = "";
        try {
            timeStr = DateTime.getDateBya(createdAt);
        } catch (Exception ex) {
        }
        return timeStr;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getTitle() {
        return title;
    }
}
