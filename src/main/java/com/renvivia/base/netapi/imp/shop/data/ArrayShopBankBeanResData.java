/*
 * Response body carrying a list of ShopBankBean entries in data; getData returns the list itself,
 * null if never filled, and toString embeds its contents.
 */
package com.renvivia.base.netapi.imp.shop.data;

import com.renvivia.base.model.shop.ShopBankBean;
import com.renvivia.base.netapi.inet.api.ResponseData;

import java.util.ArrayList;

/**
 * 多个商户银行卡
 */
public class ArrayShopBankBeanResData extends ResponseData {
    ArrayList<ShopBankBean> data;

    public ArrayList<ShopBankBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ArrayShopBankBeanResData{" +
                "data=" + data +
                '}';
    }
}
