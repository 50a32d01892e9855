package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Tells whether the payment, sharing and sign-in apps (WeChat, Alipay, QQ) are installed, and opens WeChat after
 * a share has been prepared. The screens ask under several names; each asks the package manager.
 */
public class AppAvilibleUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, WECHAT_PACKAGE);
    }

    public static boolean isWechatInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isWeixinInstalled(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isWeixinAvailable(Context context) {
        return isWeChatInstalled(context);
    }

    public static boolean isAliPayInstalled(Context context) {
        return isAppInstalled(context, ALIPAY_PACKAGE);
    }

    public static boolean isAlipayInstalled(Context context) {
        return isAliPayInstalled(context);
    }

    public static boolean isQQInstalled(Context context) {
        return isAppInstalled(context, QQ_PACKAGE);
    }

    /**
     * Opens WeChat, where the user pastes what the share step put on the clipboard; does nothing
     * when WeChat is not installed.
     */
    public static void launchShareApp(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
