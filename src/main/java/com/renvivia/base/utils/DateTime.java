package com.renvivia.base.utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Texts of epoch-millisecond times.
 */
public class DateTime {
	private static final long DAY_MS = 24L * 60 * 60 * 1000;

	private final long time;

	public DateTime(long time) {
		this.time = time;
	}

	public String getStringDates(String format) {
		return new SimpleDateFormat(format).format(new Date(time));
	}

	/**
	 * Date and time, as "2016-05-04 13:20".
	 */
	public static String getDateBya(long time) {
		return new DateTime(time).getStringDates("yyyy-MM-dd HH:mm");
	}

	/**
	 * Date only, as "2016-05-04".
	 */
	public static String getDateByb(long time) {
		return new DateTime(time).getStringDates("yyyy-MM-dd");
	}

	public static String getDateByStr(long time) {
		return new DateTime(time).getStringDates("yyyy.MM.dd");
	}

	/**
	 * The time may come as a number text in any notation, such as "1.4623E12"; a text that is
	 * no number is shown as it is.
	 */
	public static String getDateByStr(String time) {
		try {
			return getDateByStr(new BigDecimal(time).longValue());
		} catch (NumberFormatException e) {
			return time;
		}
	}

	/**
	 * Whole days, counting a started one, from now until the time given as millisecond text;
	 * 0 when it has passed or the text is no number.
	 */
	public static int getTimeInterval(String time) {
		try {
			long left = new BigDecimal(time).longValue() - System.currentTimeMillis();
			return left > 0 ? (int) ((left + DAY_MS - 1) / DAY_MS) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
