/*
 * Base of statistic rows: it keeps the id and shop name, and each subclass supplies the type,
 * title, money text and counts.
 */
package com.renvivia.base.model.proxyagent;

/**
 * A row of the agent statistics, whatever is counted.
 */
public abstract class TongjiBean {
    /**
     * Read-only here, since no setter is declared.
     */
    private int id;
    private String shopName;

    public int getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public abstract int getType();

    public abstract String getTitle();

    public abstract String getMoney();

    public abstract int getPublishCount();

    public abstract int getBuyCount();
}
