/*
 * Result type with an untyped data field that Gson fills and that has no setter.
 */
package com.renvivia.base.netapi.inet.data;

import com.renvivia.base.netapi.inet.api.ResponseData;

public class UserLoginResData extends ResponseData {

	private Object data;

	public Object getData() {
		return data;
	}
}
