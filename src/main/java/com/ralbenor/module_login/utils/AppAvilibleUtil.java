package com.ralbenor.module_login.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the apps that a third-party sign-in hands over to are installed.
 */
public class AppAvilibleUtil {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isAliPayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
