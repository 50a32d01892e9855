/*
 * Holds only the static patch redirect field; it has no methods.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;

public class WebViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
