/*
 * Response body whose data field holds a list of BankBean entries; getData returns that list
 * itself, null if never filled, and toString prints it.
 */
package com.renvivia.base.netapi.imp.shop.data;

import com.renvivia.base.model.shop.BankBean;
import com.renvivia.base.netapi.inet.api.ResponseData;

import java.util.ArrayList;

/**
 * 银行卡信息列表
 */
public class ArrayBankBeanResData extends ResponseData {

    ArrayList<BankBean> data;

    public ArrayList<BankBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ArrayBankBeanResData{" +
                "data=" + data +
                '}';
    }
}
