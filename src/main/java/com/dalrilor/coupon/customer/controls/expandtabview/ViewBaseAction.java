/*
 * Two-method contract for panels such as SpecialView and ViewOne to be shown and hidden.
 */
package com.dalrilor.coupon.customer.controls.expandtabview;

public interface ViewBaseAction {
	public void show();

	public void hide();
}
