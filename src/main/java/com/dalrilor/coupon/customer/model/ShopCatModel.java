/*
 * Adds a checked flag and an optional list of child categories to the shared shop category, so
 * categories form a tree; ViewTwo reads getChildren, which may return null, to fill its second
 * column.
 */
package com.dalrilor.coupon.customer.model;

import com.renvivia.base.model.base.ShopCategory;

import java.util.ArrayList;

public class ShopCatModel extends ShopCategory {

    private boolean isCheck = false;

    public boolean getIsCheck(){
        return isCheck;
    }

    public void setIsCheck(boolean ischeck){
        isCheck=ischeck;
    }

    protected ArrayList<ShopCatModel> children;

    public ArrayList<ShopCatModel> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<ShopCatModel> list) {
        this.children = list;
    }

    @Override
    public String toString() {
        return "ShopCatModel{" +
                "isCheck=" + isCheck +
                '}';
    }
}
