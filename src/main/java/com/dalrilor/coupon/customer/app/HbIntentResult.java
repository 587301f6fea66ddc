/*
 * Result codes for this app, numbered upward from 0x1046, so RS_CITYCHOOSE is 0x1049.
 */
package com.dalrilor.coupon.customer.app;

import com.renvivia.view.app.BaseIntentResult;

public class HbIntentResult extends BaseIntentResult{

	public static final int RS_LOGIN = 0x1046;
	public static final int RS_USERINFO = RS_LOGIN + 1;
	public static final int RS_SET = RS_LOGIN + 2;
	public static final int RS_CITYCHOOSE= RS_LOGIN + 3;
}
