/*
 * Contains only a static ChangeQuickRedirect field and no methods.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class SelectorUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}
