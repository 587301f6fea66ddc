/*
 * Response body holding one ShopPromotionInfo in data; getData hands it back as held, null if
 * never filled, and toString embeds it for display.
 */
package com.renvivia.base.netapi.imp.shop.data;

import com.renvivia.base.model.shop.ShopPromotionInfo;
import com.renvivia.base.netapi.inet.api.ResponseData;

/**
 * 商户推广信息
 */

public class ShopPromotionInfoResData extends ResponseData {

    private ShopPromotionInfo data;

    public ShopPromotionInfo getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ShopPromotionInfoResData{" +
                "data=" + data +
                '}';
    }
}
