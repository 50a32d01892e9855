/*
 * Crops a horizontal band out of a bitmap. The target height is given in dp and converted to
 * pixels; the band is centred vertically against the caller's sourceHeight and taken from the left
 * edge, with a width equal to the bitmap's shorter side.
 */
package com.ralbenor.module_content.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BitmapUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 居中裁剪Bitmap
	 * @param source 原图
	 * @param context 上下文
	 * @param sourceHeight 源图高度
	 * @param targetHeight 目标高度（dp）
	 */
	public static Bitmap cropBitmap(Bitmap source, Context context,
			int sourceHeight,
			int targetHeight) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{source, context, sourceHeight,
				targetHeight}, null, changeQuickRedirect, true, 26547, new Class[]
				{Bitmap.class,
				Context.class,
				Integer.TYPE, Integer.TYPE}, Bitmap.class);
		if (result.isSupported) {
			return (Bitmap) result.result;
		}
		int width = source.getWidth();
		int height = source.getHeight();
		// The width is the shorter of the bitmap's two sides; the crop starts at x = 0, so only
		// the vertical position is centred.
		int length = width < height ? width : height;

		int finalTargetHeight = Dimen2Utils.dipToPx(context, targetHeight);
		int y = 0;
		// Example: sourceHeight 1000, targetHeight 200dp at density 3 gives 600px, so y = (1000 -
		// 600) / 2 = 200. When sourceHeight is not larger than the target, y stays 0.
		if (sourceHeight > finalTargetHeight) {
			y = (sourceHeight - finalTargetHeight) / 2;
		}

		// Bitmap.createBitmap throws IllegalArgumentException if y plus the target height exceeds
		// the bitmap's real height, which is not checked against sourceHeight here.
		return Bitmap.createBitmap(source, 0, y, length, finalTargetHeight, null, false);
	}
}
