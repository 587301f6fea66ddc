/*
 * Extends AbstractUser with a shop id and a shop, and persists the whole object to user_bean.txt
 * through FileUtil. toFile deletes any existing file before writing, and fromFile loads the stored
 * object and copies its state into this instance.
 */
package com.renvivia.base.model.shop;

import com.renvivia.base.model.AbstractUser;
import com.renvivia.base.utils.FileUtil;

public class ShopUserBean extends AbstractUser {

    private static final long serialVersionUID = 1L;

    private int shopId;
    private ShopInfoBean shop;

    private void copy(ShopUserBean user) {
        if (user != null) {
            super.copyFrom(user);
            this.shopId = user.shopId;
            this.shop = user.shop;
        }
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    @Override
    public boolean toFile() {
        deleteFromFile();
        return FileUtil.objToFile(this, "user_bean.txt");
    }

    @Override
    public ShopUserBean fromFile() {
        // If FileUtil returns null, copy does nothing and null is returned; otherwise this
        // instance takes the loaded values, and the loaded object itself, not this, is returned.
        ShopUserBean shopUserBean = (ShopUserBean) FileUtil.objFromFile("user_bean.txt");
        copy(shopUserBean);
        return shopUserBean;
    }

    @Override
    public boolean deleteFromFile() {
        return FileUtil.deleteObjFromFile("user_bean.txt");
    }

    public ShopInfoBean getShop() {
        return shop;
    }

    @Override
    public String toString() {
        return super.toString() + "ShopUserBean{" +
                "shopId=" + shopId +
                '}';
    }
}
