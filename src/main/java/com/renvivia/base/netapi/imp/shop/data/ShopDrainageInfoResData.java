/*
 * Response body wrapping one ShopDrainageInfo in data; getData returns it as held, null if never
 * filled, and toString embeds it for display.
 */
package com.renvivia.base.netapi.imp.shop.data;

import com.renvivia.base.model.shop.ShopDrainageInfo;
import com.renvivia.base.netapi.inet.api.ResponseData;

/**
 * 商户分流信息
 */

public class ShopDrainageInfoResData extends ResponseData {

    private ShopDrainageInfo data;

    public ShopDrainageInfo getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ShopDrainageInfoResData{" +
                "data=" + data +
                '}';
    }
}
