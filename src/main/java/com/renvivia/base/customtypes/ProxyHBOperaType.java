/*
 * Operation kinds without explicit codes; only names and ordinals distinguish the constants.
 */
package com.renvivia.base.customtypes;

public enum ProxyHBOperaType {
    eConfirmHB, eAuthPass, eReModifyPrice, eAuthReject, eCompulsoryOffLine
}
