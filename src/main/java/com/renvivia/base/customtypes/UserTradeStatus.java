/*
 * Declares no fields or methods; it is an empty class.
 */
package com.renvivia.base.customtypes;

public class UserTradeStatus {
}
