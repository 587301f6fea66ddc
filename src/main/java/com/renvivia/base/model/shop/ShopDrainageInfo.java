/*
 * Holds four counters for a shop. Each is stored as a nullable Integer and read back as an int
 * that is 0 when the field is absent.
 */
package com.renvivia.base.model.shop;

public class ShopDrainageInfo {
    private Integer tou;
    private Integer yin;
    private Integer count;
    private Integer ling;

    /**
     * Unboxing a null tou throws and is caught, so the default 0 is returned. The other three
     * getters follow the same pattern.
     */
    public int getTou() {
        int result = 0;
        try {
            result = tou;
        } catch (Exception e) {
        }
        return result;
    }

    public int getYin() {
        int result = 0;
        try {
            result = yin;
        } catch (Exception e) {
        }
        return result;
    }

    public int getLing() {
        int result = 0;
        try {
            result = ling;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Reads the count field, although the getter name differs from the field name.
     */
    public int getCreateCount() {
        int result = 0;
        try {
            result = count;
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public String toString() {
        return "ShopDrainageInfo{" +
                "tou=" + tou +
                ", yin=" + yin +
                ", count=" + count +
                ", ling=" + ling +
                '}';
    }
}
