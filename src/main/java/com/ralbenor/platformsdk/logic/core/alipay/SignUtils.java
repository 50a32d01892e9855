/*
 * Declares only the static patch-redirect field and no methods.
 */
package com.ralbenor.platformsdk.logic.core.alipay;

import com.meituan.robust.ChangeQuickRedirect;

public class SignUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
