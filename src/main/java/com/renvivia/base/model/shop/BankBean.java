/*
 * Holds a bank or bank-card entry as a serializable bean, with getters that fall back to defaults
 * so screens can show it without null checks. The id is a nullable Integer that reads back as 0
 * when absent, getName prefers name over bankName, and getFullNameSimple shortens bankName for
 * display. ShopBankBean extends it with card number, holder and user fields.
 */
package com.renvivia.base.model.shop;

import android.text.TextUtils;

import java.io.Serializable;

public class BankBean implements Serializable {
    private Integer id;
    private String name;
    private String bankName;
    private String titleImg;
    private String secName;     //二级名称
    private String thirdName;
    private String fullName;

    /**
     * Returns name when it is non-empty, otherwise bankName, which may itself be null.
     */
    public String getName() {
        return !TextUtils.isEmpty(name) ? name : bankName;
    }

    /**
     * Maps a null or empty fullName to an empty string.
     */
    public String getFullName() {
        return TextUtils.isEmpty(fullName) ? "" : fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIconUrl() {
        return titleImg;
    }

    public String getBranchBankName() {
        return thirdName;
    }

    public String getSubBankName() {
        return secName;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setBranchName(String thirdName) {
        this.thirdName = thirdName;
    }

    public void setSubBankName(String secName) {
        this.secName = secName;
    }

    /**
     * Unboxing a null id throws, and the exception is caught, so an unset id reads as 0.
     */
    public int getId() {
        int result = 0;
        try {
            result = id;
        } catch (Exception e) {
        }
        return result;
    }

    public String getBankName() {
        return bankName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Works on bankName, not fullName. Names of up to 8 characters come back whole. Longer ones
     * keep the first 4 and last 2 characters around "***", so the 10-character name ABCDEFGHIJ
     * gives ABCD***IJ. A null bankName gives an empty string.
     */
    public String getFullNameSimple() {
        String result = "";
        try {
            result = bankName.length() <= 8 ? bankName : String.format("%s***%s", bankName.substring(0, 4)
                    , bankName.substring(bankName.length() - 2, bankName.length()));
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public String toString() {
        return "BankBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", bankName='" + bankName + '\'' +
                ", titleImg='" + titleImg + '\'' +
                ", secName='" + secName + '\'' +
                ", thirdName='" + thirdName + '\'' +
                ", fullName='" + fullName + '\'' +
                '}';
    }
}
