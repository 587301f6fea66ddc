/*
 * Adds a card number, holder name and user id to a bank entry, with getters that give defaults
 * when fields are absent.
 */
package com.renvivia.base.model.shop;

public class ShopBankBean extends BankBean {
    private String bankNo;
    private String realName;
    private Integer userId;

    public String getCardNo() {
        return bankNo;
    }

    /**
     * An unset userId reads as 0 because the unboxing exception is caught.
     */
    public int getUserId() {
        int result = 0;
        try {
            result = userId;
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Takes the last four characters only when the number is longer than four, so 6222001234 gives
     * 1234. A number of four characters or fewer, or a null number, gives an empty string.
     */
    public String getCard4No() {
        String result = "";
        try {
            if (bankNo.length() > 4) {
                result = bankNo.substring(bankNo.length() - 4, bankNo.length());
            }
        } catch (Exception ex) {
        }
        return result;
    }

    public String getRealName() {
        return realName;
    }

    public void setCardNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Lists only this class's fields, not the inherited bank fields.
     */
    @Override
    public String toString() {
        return "ShopBankBean{" +
                "bankNo='" + bankNo + '\'' +
                ", realName='" + realName + '\'' +
                ", userId=" + userId +
                '}';
    }
}
