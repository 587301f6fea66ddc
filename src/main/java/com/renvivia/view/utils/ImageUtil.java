/*
 * Static bitmap helpers with no shared state: estimating pixel memory, decoding files with
 * downsampling and an out-of-memory retry, scaling to a maximum side, square and aspect-ratio
 * center crops, rotation from EXIF orientation, and drawing bitmaps onto one another. It also sums
 * and empties directory trees, turns content Uris into file paths, blurs one view's drawing cache
 * into another view's background, and saves a bitmap as a JPEG into external storage and the media
 * gallery. The sized decodeBitmap hands its decoded result to resizeBitmap for the final scale.
 */
package com.renvivia.view.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.renvivia.base.Frame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ImageUtil {

	/**
	 * 获取bitmap大小
	 * @param bitmap
	 * @return
	 */
	public static long getBitmapSize(Bitmap bitmap){
		if (bitmap == null)
			return 0;
		return getBitmapSize(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
	}
	
	
	/**
	 * 根据宽，高，颜色模式 returns the size of a bitmap in byte
	 * @param nWidth
	 * @param nHeight
	 * @param config
	 * @return
	 */
	public static long getBitmapSize(int nWidth, int nHeight, Bitmap.Config config) {
		// Multiplies the pixel count by bytes per pixel: 2 for RGB_565 or a null config, 4 for
		// ARGB_8888, and 1 for any other config because the default case leaves the count as is.
		// For example 100 x 50 in ARGB_8888 gives 20000.
		long nSize = nWidth * nHeight;

		if (config == null)
			nSize *= 2;
		else
			switch (config) {
			case RGB_565:
				nSize *= 2;
				break;
			case ARGB_8888:
				nSize *= 4;
				break;
			default:
				break;
			}

		return nSize;
	}

	/**
	 * 根据最大宽或最大高缩放图片
	 * 
	 * @param bitmap
	 * @param fMaxWidth
	 * @return
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, float fMaxWidth) {
		Bitmap result = null;
		if (bitmap == null) {
			return result;
		}
		long size;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// When both sides already fit inside the limit the same bitmap instance is returned, not a
		// copy.
		if (fMaxWidth >= width && fMaxWidth >= height) {
			result = bitmap;
		} else {
			float ratio = 1;
			// The longer side is scaled to exactly fMaxWidth and the other follows with the same
			// ratio; for example 2000 x 1000 with a limit of 500 gives ratio 0.25 and a 500 x 250
			// result.
			if (width > height) {
				 ratio = fMaxWidth / width;
				 size = (long)(ratio * fMaxWidth * height * 2);
			} else {
				ratio = fMaxWidth / height;
				size = (long)(ratio * fMaxWidth * width * 2);
			}

			Matrix scale = new Matrix();
			scale.postScale(ratio, ratio);
			// A new scaled bitmap is created without filtering, and the input bitmap is left
			// untouched.
			result = Bitmap.createBitmap(bitmap, 0, 0, width, height, scale, false);

		}

		return result;
	}
	
	
	/**
	 * Uses the same value for width and height, so the target box is square.
	 */
	public static Bitmap decodeBitmap(String filePath, float fMaxSize){
		return decodeBitmap(filePath, fMaxSize, fMaxSize);
	}
	 

	/**
	 * 获取图片原始宽高，不加载像素
	 * @param filePath
	 * @return
	 * @throws NullPointerException
	 */
	public static Size getBitmapDisplaySize(String filePath) throws NullPointerException {
		// An empty path is rejected with an exception instead of returning a size.
		if (TextUtils.isEmpty(filePath)) {
			throw new NullPointerException();
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        // Bounds-only decoding fills outWidth and outHeight without allocating any pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        Size size = new Size(opts.outWidth, opts.outHeight);
        return size;
	}
	
	/**
	 * File转Bitmap 处理oombitmap加载
	 * 
	 * @param filePath
	 * @return
	 */
	public static Bitmap decodeBitmap(String filePath, float fWidth, float fHeight) {
		Bitmap result = null;
		File file = null;

		if(filePath!=null){
			file = new File(filePath);
		}
		
		if (file != null && file.exists()) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 1;
			opts.inJustDecodeBounds = true;
			// First pass reads only the image dimensions to decide how much to subsample.
			BitmapFactory.decodeFile(filePath, opts);
			// Both sizes are counted at 2 bytes per pixel, matching the RGB_565 config used for
			// the real decode below.
			int bitmapsize = opts.outWidth * opts.outHeight * 2;
			float expectsize = fWidth * fHeight * 2;
			
			// 处理缩略图
			if (expectsize >= 0 && bitmapsize > expectsize) {
				// The sample size divides each side, so the square root of the area ratio is
				// taken; for example a 4000 x 3000 file against a 1000 x 1000 box gives 24000000 /
				// 2000000 = 12, square root about 3.46, rounded to 3.
				opts.inSampleSize = (int) Math.round(Math.sqrt(bitmapsize
						/ expectsize));

				if (opts.inSampleSize > 1) {
					// Shifting right then left clears the lowest bit, so an odd size drops to the
					// even value below it, as 3 becomes 2.
					opts.inSampleSize = (opts.inSampleSize >> 1) << 1;

					// re decode bitmap decode options
					BitmapFactory.decodeFile(filePath, opts);
					bitmapsize = opts.outWidth * opts.outHeight * 2;
				}
			}

			try {
				// Now decodes real pixels at the chosen sample size in RGB_565, then scales the
				// result so its longer side matches the larger requested dimension.
				opts.inJustDecodeBounds = false;
				opts.inPreferredConfig = Bitmap.Config.RGB_565;
				result = BitmapFactory.decodeFile(filePath, opts);
				
				// If decoding gave null, resizeBitmap also returns null.
				result = resizeBitmap(result, Math.max(fWidth, fHeight));
			} catch (OutOfMemoryError error) {
				// Tries again at half the size, down to a single pixel; then gives up with null.
				result = fWidth > 1 && fHeight > 1 ? decodeBitmap(filePath, fWidth / 2, fHeight / 2) : null;
			}
		}

		return result;
	}

	/**
	 * Decodes the whole file at full size in RGB_565 with no subsampling; a missing file, a null
	 * path or an out-of-memory error all give null.
	 */
	public static Bitmap decodeBitmap(String filePath) {
		Bitmap result = null;
		File file = null;

		if(filePath == null){
			return result;
		}
		
		file = new File(filePath);
		
		if (file != null && file.exists()) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			try {
				opts.inSampleSize = 1;
				opts.inJustDecodeBounds = false;
				opts.inPreferredConfig = Bitmap.Config.RGB_565;
				result = BitmapFactory.decodeFile(filePath, opts);
			} catch (OutOfMemoryError error) {
			}
		}

		return result;
	}

    /**
     * 获得足四边形缩略图
     * 
     * @param bitmap
     * @param fWidth
     * @return
     */
    public static Bitmap getFoursquareThumbnail(Bitmap bitmap, float fWidth) {
        // Crops the centered square whose side is the shorter dimension, then scales it so each
        // side is fWidth; for example 800 x 600 with 300 gives offsetX 100, a 600 x 600 crop and
        // ratio 0.5, so a 300 x 300 result.
        if (bitmap == null)
            return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int offsetX = 0, offsetY = 0;
        int wStart = width;
        int hStart = height;
        float ratio = 1f;

        // A square input takes the else branch with zero offsets and no cropping.
        if (width > height) {
            ratio = fWidth / height;
            offsetX = (width - height) / 2;
            wStart = height;
        } else {
            ratio = fWidth / width;
            offsetY = (height - width) / 2;
            hStart = width;
        }

        Matrix scale = new Matrix();
        scale.postScale(ratio, ratio);
        return Bitmap.createBitmap(bitmap, offsetX, offsetY, wStart, hStart, scale, false);
    }

	public static Bitmap cuttingBitmap(Bitmap bitmap, float needWidth,
			float needHeigt) {
		if (bitmap != null && needWidth != 0 && needHeigt != 0) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int newwidth = width;
			int newheight = height;
			// Ratio of the bitmap's aspect to the requested aspect; above 1 the bitmap is too wide
			// and its width is trimmed, below 1 it is too tall and its height is trimmed.
			float rateParms = width * needHeigt / (height * needWidth);

			if (rateParms != 1 && rateParms != 0) {
				// For example 800 x 600 cut to a 1:1 target gives 800 / 600 = 1.33, so width
				// becomes 600 and the crop starts 100 pixels in from the left.
				if (rateParms < 1)
					newheight = (int) (newheight * rateParms);
				else
					newwidth = (int) (newwidth / rateParms);
				return Bitmap.createBitmap(bitmap,
						(bitmap.getWidth() - newwidth) / 2,
						(bitmap.getHeight() - newheight) / 2, newwidth,
						newheight, null, false);
			}

			// A matching aspect ratio, or a zero width, returns the input bitmap itself.
			return bitmap;
		} else {
			return bitmap;
		}
	}

	/**
	 * 获取目录文件大小
	 * @param dir
	 * @return
	 */
	public static long getFileSize(File dir) {  
        // Adds up the lengths of every file below dir, going into subdirectories recursively; a
        // null dir gives 0.
        long size = 0;  
        if (dir == null )
			return size;
        File flist[] = dir.listFiles();  
        // A missing or unreadable directory counts as empty.
        if (flist == null)
			return size;
        for (int i = 0; i < flist.length; i++) {  
            if (flist[i].isDirectory()) {  
                size = size + getFileSize(flist[i]);  
            } else {  
                size = size + flist[i].length();  
            }  
        }  
        return size;  
    } 
	
	/**
	 * 删除指定文件夹下所有文件
	 * 
	 * @param dir
	 * @return
	 */
	public static boolean deleteFileDir(File dir) {
		// Deletes files throughout the tree but leaves dir and every subdirectory in place, only
		// emptied. It stops at the first file that cannot be deleted and returns false; a null dir
		// also gives false, while an already empty dir gives true.
		boolean result = true;

		if (dir != null) {
			File[] fList = dir.listFiles();
			// A missing or unreadable directory cannot be emptied.
			if (fList == null) {
				return false;
			}
			for (File file : fList) {
				if (file.isDirectory()) {
					result = deleteFileDir(file);
				} else {
					result = file.delete();
				}

				if (!result) {
					return false;
				}
			}
			return true;
		}

		return false;
	}
	
	
	/* 
	 * 获取指定文件的exif里的图片方向
	 * 
	 * @param String path
	 * @return int degree
	 */
	public static int getImageFileRotateDegreeByExif(String path) {
		int degree = 0;

		// Reads the orientation through reflection on ExifInterface, guarded by an API level of at
		// least 5 parsed from the SDK string.
		if (path != null && Integer.parseInt(Build.VERSION.SDK) >= 5) {
			try {
				Class<?> cExifInterface = Class.forName("android.media.ExifInterface");

				if (cExifInterface == null)
					return 0;

				Method mCatchAttribute = cExifInterface.getMethod("getAttributeInt", String.class, int.class);
				Constructor<?> cConstruector = cExifInterface.getConstructor(String.class);
				Object oExifInstance = cConstruector.newInstance(path);

				// These are static fields, so the object passed to getInt is ignored.
				int nRotate90 = cExifInterface.getDeclaredField("ORIENTATION_ROTATE_90").getInt(cExifInterface);
				int nRotate180 = cExifInterface.getDeclaredField("ORIENTATION_ROTATE_180").getInt(cExifInterface);
				int nRotate270 = cExifInterface.getDeclaredField("ORIENTATION_ROTATE_270").getInt(cExifInterface);
				// Passes 0 as the default, so a file with no orientation tag falls through to 0
				// degrees.
				Integer rotate = (Integer) mCatchAttribute.invoke(oExifInstance, cExifInterface.getDeclaredField("TAG_ORIENTATION").get(cExifInterface), 0);

				// Any orientation other than the three plain rotations, such as a mirrored one,
				// leaves the degree at 0.
				if (rotate == nRotate90)
					degree = 90;
				else if (rotate == nRotate180)
					degree = 180;
				else if (rotate == nRotate270)
					degree = 270;
			} catch (Exception e) {

				// Any reflection or file reading failure is only logged and leaves the result at
				// 0.
				e.printStackTrace();
			}
		}

		return degree;
	}
	
	/**
	 * 图片旋转
	 * @param bitmap
	 * @param nDegree
	 * @return
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int nDegree) {
		// A null bitmap or a zero angle returns the input unchanged, with no copy made.
		if (bitmap == null || nDegree == 0)
			return bitmap;

		Matrix matrix = new Matrix();
		matrix.setRotate(nDegree);
		// Creates a new bitmap with filtering; for 90 or 270 degrees its width and height are
		// swapped.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	
	/**
	 * 通过uri 获取 file path
	 * @param mUri
	 * @return
	 */
	public static String getPathFromUri(Uri mUri) {
		String path = null;
		Cursor cursor = null;

		if (mUri != null) {
			// Queries through the application context held by the Frame singleton, so that must be
			// set up before this is called.
			cursor = Frame.getInstance().getAppContext().getContentResolver().query(mUri, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				// Reads the first row's data column as the path. The Uri's own path is used only as
				// a fallback for file scheme Uris.
				int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				// getColumnIndex gives -1 when the data column is absent, in which case the path
				// stays null.
				if (column >= 0) {
					path = cursor.getString(column);
				}
			}
			if (cursor != null) {
				cursor.close();
			}

			if (path == null) {
				String scheme = mUri.getScheme();
				if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase("file")) {
					path = mUri.getPath();
				}
			}
		}

		return path;
	}
	
	public static Bitmap joinCenterBitmap(Context cxt, Bitmap source, int blockResId) {
		 Bitmap result = null;

		// Neither a source nor a block: the result stays null.
		if (source == null && blockResId <= 0) {
		} else if (source == null || blockResId <= 0) {
			// Only one input is present, so source is returned unchanged, which is null when the
			// source is the missing one.
			result = source;
		} else {
			int width = source.getWidth();
			int height = source.getHeight();
			Bitmap block = BitmapFactory.decodeResource(cxt.getResources(), blockResId);

			if (block != null) {
				// Half of each free margin centers the block; a block larger than the source gives
				// negative offsets and is clipped at the edges.
				int blocIdleWidth = source.getWidth() - block.getWidth();
				int blocIdleHeight = source.getHeight() - block.getHeight();

				// Draws onto a new ARGB_8888 bitmap the size of the source, leaving the source
				// itself unchanged.
				result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(result);
				canvas.drawBitmap(source, 0, 0, null);
				canvas.drawBitmap(block, blocIdleWidth / 2, blocIdleHeight / 2, null);
			} else {
				result = source;
			}
		}

		return result;
	}
	
	public static Bitmap jointBitmap(Bitmap first, Bitmap second) {
		// With one input missing the other is returned itself; with both present they are drawn
		// side by side, first on the left.
		Bitmap result = null;

		if (first == null && second == null) {
			result = null;
		} else if (first == null && second != null) {
			result = second;
		} else if (first != null && second == null) {
			result = first;
		} else {
			int width = first.getWidth() + second.getWidth();
			// The canvas is as tall as the taller input and both are drawn from the top edge.
			int height = Math.max(first.getHeight(), second.getHeight());
			result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(first, 0, 0, null);
			canvas.drawBitmap(second, first.getWidth(), 0, null);
		}

		return result;
	}

	public static Bitmap joinLogo(Context cxt, Bitmap source, int logoId){
		Bitmap result = null;
		
		// A null source gives null; a non-positive logo id or an undecodable logo returns the
		// source unchanged.
		if(source == null){
		}else if(logoId <= 0){
			result = source;
		}else{
			
			Resources res = cxt.getResources();
			Bitmap logo = BitmapFactory.decodeResource(res, logoId);
		
			if(logo == null){
				result = source;
			}else{
				int width = source.getWidth();
				int height = source.getHeight();
				// Creates a new ARGB_8888 bitmap the size of the source, with the logo drawn
				// centered on top.
				result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(result);
				canvas.drawBitmap(source, 0, 0, null);
				canvas.drawBitmap(logo, (width - logo.getWidth()) / 2, (height - logo.getHeight()) / 2, null);
				
				if(source != null){
					// The source is recycled here, so callers must not use the bitmap they passed
					// in once a logo has been drawn.
					source.recycle();
				}
				
				if(logo != null){
					logo.recycle();
				}
			}
		}
		
		return result;
	}

    public static void buildFastBlurView(final ImageView imageView, final ImageView blurred_image, final Context cxt){
        // Registers a pre-draw listener so the drawing cache is read only once imageView has been
        // laid out.
        imageView.getViewTreeObserver()
                .addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                // Removes itself first so the blur runs only on the first draw and
                                // not on every frame.
                                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                imageView.buildDrawingCache();

                                Bitmap bmp = imageView.getDrawingCache();
                                if(bmp != null){
                                    blur(cxt, bmp, blurred_image);
                                }

                                // Returning true lets the current draw pass go ahead.
                                return true;
                            }
                        });
    }

    /**
     * setBackground needs API level 16, which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void blur(Context cxt, Bitmap bkg, View view) {
        long startMs = System.currentTimeMillis();
        float scaleFactor = 1f;
        float radius = 20;

        // With scaleFactor 1 the overlay has the target view's full measured size and no
        // downscaling happens.
        Bitmap overlay = Bitmap.createBitmap((int) ((float)view.getMeasuredWidth()/scaleFactor), (int) ((float)view.getMeasuredHeight()/scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Shifts the canvas by the view's left and top so the area of bkg at the view's position
        // within its parent lands at the overlay's origin.
        canvas.translate(-view.getLeft()/scaleFactor, -view.getTop()/scaleFactor);
        canvas.scale(1/scaleFactor, 1/scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);

        // The overlay is blurred with radius 20 and set as the view's background.
        overlay = FastBlur.doBlur(overlay, (int)radius, true);
        view.setBackground(new BitmapDrawable(cxt.getResources(), overlay));
    }

    public static String saveImageToGallery(Context context, Bitmap image) {

        String savedImagePath = null;
        if(image == null){
            return savedImagePath;
        }

        // Always writes to the same folder and file name, so each save replaces the previous
        // image.
        String dir = Environment.getExternalStorageDirectory() + File.separator + "acmewallet" + File.separator + "business";

        File appDir = new File(dir);
        if (!appDir.exists()) {
            boolean isMkSuccess = appDir.mkdirs();
            if(!isMkSuccess){
                return savedImagePath;
            }
        }

        String fileName = "business_code.jpg";
        File file = new File(appDir, fileName);
        if(file!=null&&file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            return savedImagePath;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Compresses at full JPEG quality 100.
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            if(fos!=null){
                try {
                    fos.close();
                } catch (IOException e1) {
                }
            }

            return savedImagePath;
        }finally{
            if(fos!=null){
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        // 通知图库更新
        try {
            // Inserts the written file into the gallery; if this fails the file is deleted again
            // and null is returned.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        }catch (FileNotFoundException e){
            if(file!=null&&file.exists()) {
                file.delete();
            }
            return savedImagePath;
        }
        // Asks the media scanner to pick up the folder, given as a file scheme Uri.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + appDir.getAbsolutePath())));

        // Returns the folder path rather than the file path; null means the save did not complete.
        savedImagePath = appDir.getAbsolutePath();
        return savedImagePath;
    }
}
