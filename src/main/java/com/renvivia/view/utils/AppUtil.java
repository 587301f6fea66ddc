package com.renvivia.view.utils;

public class AppUtil {

	/**
	 * The date of a "yyyy-MM-dd HH:mm:ss" text: "2016-05-04 13:20:00" gives "2016-05-04".
	 */
	public static String stringToShortString(String dateTime) {
		return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
	}

	/**
	 * Month and day of a "yyyy-MM-dd" date, as shown in a bill: "2016-05-04" gives "05-04".
	 */
	public static String stringToFont(String date) {
		return date.length() >= 10 ? date.substring(5, 10) : date;
	}
}
