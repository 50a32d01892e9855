/*
 * A Luban compression filter that accepts a path only when it is non-empty and does not end in
 * .gif, ignoring case.
 */
package com.ralbenor.cameralibray.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

import top.zibin.luban.CompressionPredicate;

public class LuBanSkipGifPredicate implements CompressionPredicate {
    public static ChangeQuickRedirect changeQuickRedirect;

    LuBanSkipGifPredicate() {
    }

    // gif 不压缩
    @Override
    public boolean apply(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 192, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Locale.ROOT keeps the lowercase step the same on every device locale; "A.GIF" and
        // "a.gif" both give false, and "a.jpg" gives true.
        return !(TextUtils.isEmpty(path) || path.toLowerCase(Locale.ROOT).endsWith(".gif"));
    }
}
