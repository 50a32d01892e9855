/*
 * Tells Luban which paths to compress: apply returns true to compress and false to leave the file
 * as it is.
 */
package com.ralbenor.platformsdk.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

import top.zibin.luban.CompressionPredicate;

public class LuBanUtilsSkipGifPredicate implements CompressionPredicate {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only this package can create the predicate.
     */
    LuBanUtilsSkipGifPredicate() {
    }

    @Override
    public boolean apply(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 34255, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // empty paths and GIFs are not compressed
        return !(TextUtils.isEmpty(str) || str.toLowerCase(Locale.ROOT).endsWith(".gif"));
    }
}
