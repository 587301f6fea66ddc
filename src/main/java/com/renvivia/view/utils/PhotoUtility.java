/*
 * Builds the Intent for the system crop screen; the caller starts it for a result and reads the
 * JPEG from outputPath.
 */
package com.renvivia.view.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class PhotoUtility {

	/**
	 * The system crop of the picture to width x height, written as JPEG to outputPath.
	 */
	public static Intent cropImage(Uri source, String outputPath, int width, int height) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.putExtra("crop", "true");
		// Aspect ratio equals the output size, so 200 by 100 keeps the crop box at 2 to 1 and
		// scales to 200 by 100 pixels.
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
		// False means the picture comes back only in the file named by EXTRA_OUTPUT, not in the
		// result Intent.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		return intent;
	}
}
