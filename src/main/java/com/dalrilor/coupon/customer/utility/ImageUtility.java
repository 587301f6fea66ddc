package com.dalrilor.coupon.customer.utility;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR and bar codes as pictures, besides the freeing of an ImageView's picture.
 */
public class ImageUtility extends com.renvivia.view.utils.ImageUtility {

	/**
	 * The QR code of the text, size x size pixels; null when the text cannot be coded.
	 */
	public static Bitmap createImage(String text, int size) {
		return encode(text, BarcodeFormat.QR_CODE, size, size);
	}

	/**
	 * The Code 128 bar code of the text, width x height pixels; null when it cannot be coded.
	 */
	public static Bitmap getBarcode(String text, int width, int height) {
		return encode(text, BarcodeFormat.CODE_128, width, height);
	}

	private static Bitmap encode(String text, BarcodeFormat format, int width, int height) {
		try {
			Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new MultiFormatWriter().encode(text, format, width, height, hints);
			int w = matrix.getWidth();
			int h = matrix.getHeight();
			int[] pixels = new int[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
			return bitmap;
		} catch (WriterException | IllegalArgumentException e) {
			return null;
		}
	}
}
