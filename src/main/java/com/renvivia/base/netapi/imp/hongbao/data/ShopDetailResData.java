/*
 * Gson target for the shop detail reply: data holds the detail, whose discount the HbNetHttpClient
 * parser copies onto the nested shop, and toString prints only data.
 */
package com.renvivia.base.netapi.imp.hongbao.data;

import com.renvivia.base.model.ShopDetailBean;
import com.renvivia.base.netapi.inet.api.ResponseData;

public class ShopDetailResData extends ResponseData {


    private ShopDetailBean data;

    public ShopDetailBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ShopDetailResData{" +
                "data=" + data +
                '}';
    }
}
