package com.renvivia.view.vendor.zxing.manager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.renvivia.view.ui.uiframe.BaseActivity;

/**
 * 扫一扫: takes a picture with the camera and reads the QR or bar code in it. The text comes back
 * in the extra "result" with RESULT_OK, empty when no code could be read; leaving the camera
 * gives RESULT_CANCELED.
 */
public class MipcaActivityCapture extends BaseActivity {
	private static final int REQUEST_CAMERA = 0x2001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CAMERA) {
			return;
		}
		if (resultCode == RESULT_OK) {
			Bitmap picture = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
			Intent result = new Intent();
			result.putExtra("result", picture != null ? decode(picture) : "");
			setResult(RESULT_OK, result);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/**
	 * The text of the code in the picture, or "" when none can be read.
	 */
	static String decode(Bitmap picture) {
		int width = picture.getWidth();
		int height = picture.getHeight();
		int[] pixels = new int[width * height];
		picture.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels)))).getText();
		} catch (Exception e) {
			return "";
		}
	}
}
