/*
 * Result type with a settable untyped data field, used for the avatar upload response.
 */
package com.renvivia.base.netapi.inet.api;

/**
 * 里面的data域为Object的对象
 */
public class ResponseObjectData extends ResponseData{
	Object data;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
