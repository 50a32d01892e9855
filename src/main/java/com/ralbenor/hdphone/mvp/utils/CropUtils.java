/*
 * Declares only a static patch hook field, with no methods.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class CropUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
