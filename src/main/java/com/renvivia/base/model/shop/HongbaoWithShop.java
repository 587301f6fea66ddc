/*
 * Pairs a hongbao with its shop and takes the shop name from the nested shop.
 */
package com.renvivia.base.model.shop;

public class HongbaoWithShop extends ShopHongbaoBean {
    private ShopInfoBean shop;

    /**
     * When no shop is set, each call returns a new empty ShopInfoBean, and that bean is not
     * stored.
     */
    public ShopInfoBean getShop() {
        return shop == null ? new ShopInfoBean() : shop;
    }

    /**
     * A null shop is caught here and gives an empty string.
     */
    @Override
    public String getShopName() {
        String result = "";
        try {
            result = shop.getShopName();
        } catch (Exception e) {
        }
        return result;
    }

    public void setShop(ShopInfoBean shop) {
        this.shop = shop;
    }
}
