/*
 * Stores one photo as a JPEG file: each instance gets a fresh .jpg name and the image media type,
 * and saveBitmap writes a bitmap to the joined path. The static path methods resolve the app image
 * directory on external storage, or its tmp subfolder, create it when needed and return null if
 * that fails.
 */
package com.renvivia.view.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renvivia.base.customtypes.MediaType;
import com.renvivia.base.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageStorage extends FileStorage {

	public ImageStorage() {
		// Generates a new name even though the superclass initializer already set one, and marks
		// the media type as image.
		fileName = newFileNameWithExt("jpg");
		mediaType = MediaType.eMedia_Image;
	}


	public ImageStorage(String url, String filePath) {
		// Runs the no-argument constructor first so the name and media type are set before the
		// location fields are filled.
		this();
		this.URL = url;
		this.filePath = filePath;
	}
	
	public ImageStorage(String url, String filePath, String fileName) {
		this();
		this.URL = url;
		this.filePath = filePath;
		this.fileName = fileName;
	}

	public void saveBitmap(Bitmap bmp) {
		if (bmp == null
				|| TextUtils.isEmpty(getAbsolutePath())) {
			return;
		}
		
		// Any file already at this path is deleted before a new output stream is opened on it.
		removeFileAttached();

		File file = new File(getAbsolutePath());

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);

			// Compresses at JPEG quality 80 of 100; the stream is closed and then nulled so the
			// finally block does not close it a second time.
			bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.close();
			fos = null;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected boolean saveFileAttached() {
		return false;
	}

	public static String getTmpPath() {
		String dir = FileUtil.getSDCardAppImagePath()
				+ File.separator + DIR_TMP;
		
		// A directory that cannot be created yields null instead of a path.
		if(!FileUtil.createDir(dir)){
			dir = null;
		}
		
		return dir;
	}
	
	public static String getPath() {
		String dir = FileUtil.getSDCardAppImagePath();
		
		if(!FileUtil.createDir(dir)){
			dir = null;
		}
		
		return dir;
	}


}
