/*
 * Static file helpers around the app's private, cache and external picture directories, all
 * reached through Frame's application context, so Frame.getInstanceWithInit must have run first.
 * Object storage writes one serialized object per named file and reads it back. On failure it logs
 * and returns false or null instead of throwing. Every stream opened here is closed in a finally
 * block by close, which ignores errors on closing.
 */
package com.renvivia.base.utils;

import android.content.Context;
import android.os.Environment;

import com.renvivia.base.Frame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Files of the app. Objects are kept by Java serialization under a name in the app's private
 * files directory.
 */
public class FileUtil {

	private static Context context() {
		return Frame.getInstance().getAppContext();
	}

	private static File objFile(String name) {
		return new File(context().getFilesDir(), name);
	}

	public static boolean objToFile(Object obj, String name) {
		ObjectOutputStream out = null;
		try {
			// FileOutputStream replaces any earlier file of that name.
			out = new ObjectOutputStream(new FileOutputStream(objFile(name)));
			out.writeObject(obj);
			return true;
		} catch (IOException e) {
			Logger.e("objToFile " + name + ": " + e.getMessage());
			return false;
		} finally {
			close(out);
		}
	}

	/**
	 * The object kept under the name, or null when there is none.
	 */
	public static Object objFromFile(String name) {
		File f = objFile(name);
		// A missing file is the normal no-object case, so it returns null without logging.
		if (!f.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(f));
			return in.readObject();
		} catch (Exception e) {
			Logger.e("objFromFile " + name + ": " + e.getMessage());
			return null;
		} finally {
			close(in);
		}
	}

	public static boolean deleteObjFromFile(String name) {
		return objFile(name).delete();
	}

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	public static boolean isFileExist(String path) {
		return path != null && new File(path).exists();
	}

	public static String getTmpDir() {
		return context().getCacheDir().getAbsolutePath();
	}

	/**
	 * An empty file of that name in the directory, made if missing.
	 */
	public static File createFile(String dir, String name) {
		File f = new File(dir, name);
		try {
			// Making the parent directories first lets createNewFile work in a new directory; an
			// existing file is left as it is.
			f.getParentFile().mkdirs();
			f.createNewFile();
		} catch (IOException e) {
			Logger.e("createFile " + f + ": " + e.getMessage());
		}
		return f;
	}

	public static boolean fileCopy(String target, String source) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(source);
			out = new FileOutputStream(target);
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at the end of the stream, which stops the loop.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return true;
		} catch (IOException e) {
			Logger.e("fileCopy " + source + ": " + e.getMessage());
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	public static String getSDCardAppImagePath() {
		File dir = context().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// getExternalFilesDir gives null when shared storage is not available, so internal storage
		// is used instead.
		if (dir == null) {
			dir = new File(context().getFilesDir(), Environment.DIRECTORY_PICTURES);
		}
		return dir.getAbsolutePath();
	}

	/**
	 * True when the directory is there or could be made.
	 */
	public static boolean createDir(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
