/*
 * Response body wrapping one ShopUserBean; data starts null, getData returns it as held, and
 * toString embeds it after the class name.
 */
package com.renvivia.base.netapi.imp.shop.data;

import com.renvivia.base.model.shop.ShopUserBean;
import com.renvivia.base.netapi.inet.api.ResponseData;

public class BizUserBeanResData extends ResponseData {

    private ShopUserBean data = null;

    public ShopUserBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BizUserBeanResData{" +
                "data=" + data +
                '}';
    }
}
