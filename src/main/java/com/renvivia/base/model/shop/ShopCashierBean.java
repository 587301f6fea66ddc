package com.renvivia.base.model.shop;

/**
 * 收银员
 */
public class ShopCashierBean extends ShopUserBean {
}
