/*
 * Response body wrapping one ShopBankBean returned by getData, with no toString override of its
 * own.
 */
package com.renvivia.base.netapi.imp.shop.data;

import com.renvivia.base.model.shop.ShopBankBean;
import com.renvivia.base.netapi.inet.api.ResponseData;

/**
 * 商家银行信息
 */
public class ShopBankBeanResData extends ResponseData {

    private ShopBankBean data;

    public ShopBankBean getData() {
        return data;
    }

}
