/*
 * Intent extra key names shared by this app's screens, adding to the base set in BaseIntentExtra.
 * Sender and receiver must use the same constant, because each value is the literal key that is
 * looked up.
 */
package com.dalrilor.coupon.customer.app;

import com.renvivia.view.app.BaseIntentExtra;

public class IntentExtra extends BaseIntentExtra {

	public static final String EXTR_SHOPID = "shopId";
	public static final String EXTR_AUTHCODE = "authCode";
	public static final String EXTR_PAYTYPE = "paytype";
	/**
	 * The key string is FavourablePayType, capitalized unlike the others. Intent extra keys are
	 * case-sensitive.
	 */
	public static final String EXTR_FAVOURABLE = "FavourablePayType";
	public static final String EXTR_PRICE = "price";
	public static final String EXTRA_IS_DETAILS = "isDetails";
	public static final String EXTRA_IS_NORMAL_ORDER = "isNormalOrder";
	public static final String EXTRA_IS_BUY_HONGBAO = "isBuyHongBao";
	public static final String EXTRA_SEARCH_KW = "search_kw";
	public static final String EXTRA_SEARCH_HB = "is_search_hb";
	public static final String EXTRA_IS_UPDATE = "is_update_mobile";
	public static final String EXTRA_MAP_DATA = "mapData";
	public static final String EXTRA_END_TIEM = "endTime";
	public static final String EXTRA_START_TIEM = "startTime";
}
