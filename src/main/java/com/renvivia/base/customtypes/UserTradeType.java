/*
 * Integer constants 1, 2 and 3 for the three TRADE_BY kinds.
 */
package com.renvivia.base.customtypes;

public class UserTradeType {

    public static final int TRADE_BY_USER = 1;

    public static final int TRADE_BY_FACE = 2;

    public static final int TRADE_BY_REFUND = 3;
}
