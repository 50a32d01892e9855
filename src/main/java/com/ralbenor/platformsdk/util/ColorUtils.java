/*
 * Looks up a color resource by id with ContextCompat.getColor against the context returned by
 * Utils.getContext(), after the usual PatchProxy check.
 */
package com.ralbenor.platformsdk.util;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>Desc  : 获取颜色相关工具类</p>
 */
public final class ColorUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	private ColorUtils() {
		throw new UnsupportedOperationException("u can't instantiate me...");
	}

	/**
	 * An id that names no color resource makes ContextCompat.getColor throw, and nothing here
	 * catches it.
	 */
	public static int getColor(@ColorRes int id) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)}, null, changeQuickRedirect, true, 33547, new Class[]{int.class}, Integer.TYPE);
		if (result.isSupported)
			return ((Integer) result.result).intValue();

		return ContextCompat.getColor(Utils.getContext(), id);
	}

}
