/*
 * Read-only summary of a promotion's counts and money. There are no setters, and each getter
 * exposes a field under a different name: remainNum as getRemain, num as getBuy, userConsume as
 * getMoney and closed as getClose. Every getter returns 0 when its field is null by catching the
 * unboxing failure.
 */
package com.renvivia.base.model.shop;

public class ShopPromotionInfo {
    private Integer remainNum;
    private Integer num;
    private Integer userConsume;
    private Integer closed;
    private Integer ling;

    public int getRemain() {
        int val =0;
        try {
            val = this.remainNum;
        } catch (Exception ignored){}
        return val;
    }

    public int getBuy() {
        int val = 0;
        try {
            val = this.num;
        } catch (Exception ignored) {
        }
        return val;
    }

    public int getMoney() {
        int val = 0;
        try {
            val = this.userConsume;
        } catch (Exception ignored) {
        }
        return val;
    }

    /**
     * Relies on getMoney's null guard, so no catch is needed here; userConsume 250 becomes 2.5 and
     * prints "2.50", and null prints "0.00".
     */
    public String getUIMoney(){
        return String.format("%.2f", getMoney() * 0.01);
    }

    public int getClose() {
        int val = 0;
        try {
            val = this.closed;
        } catch (Exception ignored) {
        }
        return val;
    }

    public int getLing() {
        int val =0;
        try {
            val = this.ling;
        } catch (Exception ignored){}
        return val;
    }

    @Override
    public String toString() {
        return "ShopPromotionInfo{" +
                "remainNum=" + remainNum +
                ", num=" + num +
                ", userConsume=" + userConsume +
                ", closed=" + closed +
                ", ling=" + ling +
                '}';
    }
}
