/*
 * Builds Universal Image Loader DisplayImageOptions presets and URI strings for drawable resources
 * and local files. Every preset starts from builder(), which sets disk caching, exact scaling,
 * RGB_565 bitmaps and a simple displayer. Private helpers then change memory caching, bitmap
 * config or the displayer, and the public getters add placeholder images and call build. Thumb
 * presets keep images in memory, full presets skip the memory cache and decode as ARGB_8888, and
 * no-cache presets turn off both caches.
 */
package com.renvivia.base.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.dalrilor.baselib.R;

public class DisplayOptions {
	
	public static String buildDrawableUri(int id) {
		final StringBuffer sb = new StringBuffer();
		sb.append("drawable://").append(id);
		return sb.toString();
	}

	public static String buildSdCardUri(final String fileFullPath) {
		final StringBuffer sb = new StringBuffer();
		sb.append("file://").append(fileFullPath);
		return sb.toString();
	}
	
	private static DisplayImageOptions.Builder builder() {
		// RGB_565 uses two bytes per pixel and no alpha, half of ARGB_8888.
		// resetViewBeforeLoading(false) leaves the view's previous image in place while the new
		// one loads.
		final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheOnDisk(true).resetViewBeforeLoading(false).imageScaleType(
				ImageScaleType.EXACTLY).bitmapConfig(android.graphics.Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer());
		return builder;
	}
	
	private static DisplayImageOptions.Builder fullOption() {
		// Replaces the RGB_565 from builder with ARGB_8888, so full images keep alpha and colour
		// depth, and keeps them out of the memory cache.
		return builder().cacheInMemory(false).bitmapConfig(android.graphics.Bitmap.Config.ARGB_8888);
	}
	
	private static DisplayImageOptions.Builder thumbOption() {
		return builder().cacheInMemory(true);
	}
	
	private static DisplayImageOptions.Builder circleOption(final boolean isThumb, final int radiusPx) {
		// Both branches replace the SimpleBitmapDisplayer with RoundedBitmapDisplayer(radiusPx),
		// so isThumb decides only memory caching and bitmap config.
		return isThumb ? thumbOption().displayer(new RoundedBitmapDisplayer(radiusPx)) : fullOption().displayer(new RoundedBitmapDisplayer(radiusPx));
	}
	
	private static DisplayImageOptions.Builder noCacheOption(){
		return builder().cacheOnDisk(false).cacheInMemory(false);
	}
	
	public static DisplayImageOptions getDefaultThumbOption(final int defaultImageId) {
		final DisplayImageOptions.Builder builder = thumbOption();
		// A defaultImageId of 0 sets no placeholders, leaving empty-URI and failed loads without a
		// fallback image; the other getters pass the id on unchecked.
		if (defaultImageId != 0) {
			builder.showImageForEmptyUri(defaultImageId).showImageOnFail(defaultImageId);
		}
		return builder.build();
	}
	
	@Deprecated
	public static DisplayImageOptions getDefaultThumbOption() {
		// The deprecated overloads use R.drawable.ic_launcher as the placeholder.
		return getDefaultThumbOption(R.drawable.ic_launcher);
	}
	
	@Deprecated
	public static DisplayImageOptions getDefaultFullOption() {
		return getDefaultFullOption(R.drawable.ic_launcher);
	}
	
	public static DisplayImageOptions getDefaultFullOption(final int defaultImageId) {
		final DisplayImageOptions options = fullOption().showImageForEmptyUri(defaultImageId).showImageOnFail(defaultImageId).build();
		return options;
	}
	
	/**
	 * 获取不使用缓存、带默认图的DisplayImageOptions。
	 * @param defaultImageId 默认图
	 */
	public static DisplayImageOptions getDrawableOption(final int defaultImageId) {
		final DisplayImageOptions options = noCacheOption().showImageForEmptyUri(defaultImageId).showImageOnFail(defaultImageId).build();
		return options;
	}
	
	/**
	 * 获取不使用缓存的DisplayImageOptions。
	 */
	public static DisplayImageOptions getNoCacheOption() {
		final DisplayImageOptions options = noCacheOption().build();
		return options;
	}
	
	public static DisplayImageOptions getCircleNoCacheDelfOption(final int radiusPx, final int defaultImageId ) {
		// Unlike the other placeholder presets, this one sets only the empty-URI image, so a
		// failed load shows no fallback.
		final DisplayImageOptions options = noCacheOption().showImageForEmptyUri(defaultImageId).displayer(new RoundedBitmapDisplayer(radiusPx)).build();
		return options;
	}
	
	public static DisplayImageOptions getCircleThumbOption(final int radiusPx, final int defaultImageId) {
		final DisplayImageOptions options = circleOption(true, radiusPx).showImageForEmptyUri(defaultImageId).showImageOnFail(defaultImageId).build();
		return options;
	}
	
	@Deprecated
	public static DisplayImageOptions getCircleThumbOption(int radiusPx) {
		// No placeholders are set, so empty or failed loads show nothing.
		final DisplayImageOptions options = circleOption(true, radiusPx).build();
		return options;
	}
	
	public static DisplayImageOptions getCircleFullOption(final int radiusPx, final int defaultImageId) {
		final DisplayImageOptions options = circleOption(false, radiusPx).showImageForEmptyUri(defaultImageId).showImageOnFail(defaultImageId).build();
		return options;
	}
	
	@Deprecated
	public static DisplayImageOptions getCircleFullOption(int radiusPx) {
		final DisplayImageOptions options = circleOption(false, radiusPx).build();
		return options;
	}
	
	public static DisplayImageOptions loopViewPagerOption(final int defaultImageId) {
		// Applies EXIF orientation and keeps memory caching with RGB_565, like the thumb presets,
		// but keeps the simple displayer.
		return builder().considerExifParams(true).cacheInMemory(true).showImageForEmptyUri(defaultImageId).showImageOnFail(defaultImageId).build();
	}
}
