/*
 * Extends a promotion with the shop and hongbao it belongs to, and reads the shop name from the
 * nested shop.
 */
package com.renvivia.base.model.shop;

public class PromotionWithShopAndHongbao extends ShopPromotion {
    private ShopInfoBean shop;
    private ShopHongbaoBean hongbao;

    public ShopInfoBean getShop() {
        return shop;
    }

    public void setShop(ShopInfoBean shop) {
        this.shop = shop;
    }

    public ShopHongbaoBean getHongbao() {
        return hongbao;
    }

    public void setHongbao(ShopHongbaoBean hongbao) {
        this.hongbao = hongbao;
    }


    /**
     * Uses the shop's getName. A null shop is caught and gives an empty string.
     */
    public String getShopName() {
        String result = "";
        try {
            result = shop.getName();
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Prints only shop and hongbao, not the inherited promotion fields.
     */
    @Override
    public String toString() {
        return "PromotionWithShopAndHongbao{" +
                "shop=" + shop +
                ", hongbao=" + hongbao +
                '}';
    }
}
