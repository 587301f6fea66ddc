/*
 * Adds to ShopOrder a list of ShopHongbaoBean entries held by reference. toString prints only that
 * list, not the inherited order fields, and a null list prints as null.
 */
package com.renvivia.base.model.shop;

import java.util.ArrayList;

public class ShopOrderWithHongbaos extends ShopOrder{

    public ArrayList<ShopHongbaoBean> getShopBuyHongbaos() {
        return shopBuyHongbaos;
    }

    public void setShopBuyHongbaos(ArrayList<ShopHongbaoBean> shopBuyHongbaos) {
        this.shopBuyHongbaos = shopBuyHongbaos;
    }

    @Override
    public String toString() {
        return "ShopOrderWithHongbaos{" +
                "shopBuyHongbaos=" + shopBuyHongbaos +
                '}';
    }

    private ArrayList<ShopHongbaoBean> shopBuyHongbaos ;
}
