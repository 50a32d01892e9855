/*
 * Holds only the static changeQuickRedirect hook field and declares no methods.
 */
package com.ralbenor.module_login.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class DialogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
