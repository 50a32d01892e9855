/*
 * Decides per path whether Luban should compress a file: empty paths and GIFs are skipped, and
 * every other path is compressed.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

import top.zibin.luban.CompressionPredicate;

public class SkipGifCompressionPredicate implements CompressionPredicate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor is package-private, so only classes in this package can create the
     * predicate.
     */
    SkipGifCompressionPredicate() {
    }

    @Override
    public boolean apply(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 8723, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        }
        // Lowercasing with Locale.ROOT makes the check independent of device language: "Photo.GIF"
        // becomes "photo.gif" and returns false, while "photo.jpg" returns true.
        return (TextUtils.isEmpty(path) || path.toLowerCase(Locale.ROOT).endsWith(".gif")) ? false : true;
    }
}
