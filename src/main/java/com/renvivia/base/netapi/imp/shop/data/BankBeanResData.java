/*
 * Response type with no members of its own beyond ResponseData.
 */
package com.renvivia.base.netapi.imp.shop.data;

import com.renvivia.base.netapi.inet.api.ResponseData;

public class BankBeanResData extends ResponseData {
}
