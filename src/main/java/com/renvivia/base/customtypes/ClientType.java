/*
 * Client kinds carrying integer codes 1, 2 and 3, read through getValue.
 */
package com.renvivia.base.customtypes;

public enum ClientType {
    hbClient(1), proxyClient(2),shopClient(3);

    private int value;

    ClientType(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }
}
