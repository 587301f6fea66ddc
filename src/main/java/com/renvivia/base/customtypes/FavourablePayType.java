/*
 * Discount payment kinds with integer codes 0 to 2; fNone carries 0, read through getValue.
 */
package com.renvivia.base.customtypes;

//优惠支付类型 1):fZhe, 2):fHongbao
public enum FavourablePayType {
    fNone(0), fZhe(1), fHongbao(2);

    private int value;

    FavourablePayType(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }
}
