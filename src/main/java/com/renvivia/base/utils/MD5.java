/*
 * Hashes texts with MD5 through the platform's MessageDigest.
 */
package com.renvivia.base.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	/**
	 * 32 lower-case hex digits of the MD5 of the UTF-8 text; null gives null.
	 */
	public static String toMD5(String text) {
		if (text == null) {
			return null;
		}
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder buf = new StringBuilder();
			for (byte b : hash) {
				// Masking with 0xFF reads the byte as 0 to 255; a byte of 10 gives "a", padded to
				// "0a".
				String hex = Integer.toHexString(0xFF & b);
				if (hex.length() == 1) {
					buf.append('0');
				}
				buf.append(hex);
			}
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must support MD5 and UTF-8, so these exceptions are not
			// expected.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
