/*
 * Map choices carrying integer codes 0, 1 and 2, read through getValue.
 */
package com.renvivia.base.customtypes;

public enum MapType {
    eSysMap(0), eBaiDuMap(1), eGaoDeMap(2);
    private int value;

    MapType(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }
}
