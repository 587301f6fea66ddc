package com.renvivia.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.renvivia.base.customtypes.ImageQuality;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class Utility {
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern CHECK_CODE = Pattern.compile("^\\d{4,6}$");

	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static boolean isVerCheckCode(String code) {
		return code != null && CHECK_CODE.matcher(code).matches();
	}

	/**
	 * True when the value is there: not null and not an empty text.
	 */
	public static boolean isObjEmpty(Object obj) {
		return obj != null && !TextUtils.isEmpty(obj.toString());
	}

	/**
	 * Integer text, or a decimal one such as "20.0" cut to its whole part; anything else is 0.
	 */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text);
		} catch (Exception e) {
			try {
				return (int) Double.parseDouble(text);
			} catch (Exception ex) {
				return 0;
			}
		}
	}

	public static double round(double value, int scale) {
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static float roundF(float value, int scale) {
		return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	public static double roundTwo(double value) {
		return round(value, 2);
	}

	/**
	 * Yuan of an amount in fen.
	 */
	public static double getRMB(String fen) {
		return round(Double.parseDouble(fen) / 100, 2);
	}

	/**
	 * "¥" and the yuan of an amount in fen, with two decimals.
	 */
	public static String getRMBMark(String fen) {
		return "¥" + String.format("%.2f", getRMB(fen));
	}

	/**
	 * Yuan of an amount in fen without trailing zeros: 5000 gives "50", 1250 gives "12.5".
	 */
	public static String getUIMoney(int fen) {
		return new DecimalFormat("0.##").format(fen / 100.0);
	}

	/**
	 * The 折 of a discount in percent: 85 gives "8.5", 90 gives "9".
	 */
	public static String getUIDiscount(int discount) {
		return new DecimalFormat("0.#").format(discount / 10.0);
	}

	/**
	 * The server keeps one size of each image, so every quality reads the same address.
	 */
	public static String getURL(String img, ImageQuality quality) {
		return img == null ? "" : img;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String mobileInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}
}
