package com.renvivia.base.customtypes;

/**
 * Kind of account; EnumHelp.getUserType maps the codes 1 to 5 to these, in this order.
 */
public enum UserType {
    eHongBaoUser, eProxyAgent, eBizUser, eSalesMan, eBizClerk
}
