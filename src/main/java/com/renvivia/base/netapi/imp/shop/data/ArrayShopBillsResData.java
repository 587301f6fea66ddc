/*
 * Paged response for ShopBills: data holds a nested object with page info and a records list, and
 * the ArrayResData overrides getPageInfo and getResults simply read through it.
 */
package com.renvivia.base.netapi.imp.shop.data;

import com.renvivia.base.model.base.PageInfo;
import com.renvivia.base.model.shop.ShopBills;
import com.renvivia.base.netapi.imp.ArrayData;
import com.renvivia.base.netapi.imp.ArrayResData;

import java.util.ArrayList;

public class ArrayShopBillsResData extends ArrayResData {

    private ArrayProxyBillsData data;

    public ArrayProxyBillsData getData() {
        return data;
    }

    /**
     * Both overrides dereference data, so the response must have been filled before either is
     * called.
     */
    @Override
    public PageInfo getPageInfo() {
        return data.getPageInfo();
    }

    @Override
    public ArrayList<ShopBills> getResults() {
        return data.getRecords();
    }

    class ArrayProxyBillsData extends ArrayData {

        private ArrayList<ShopBills> records;

        public ArrayList<ShopBills> getRecords() {
            return records;
        }
    }
}
