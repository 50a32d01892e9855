/*
 * Declares nothing but a static ChangeQuickRedirect field and has no methods.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class NavigationUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
