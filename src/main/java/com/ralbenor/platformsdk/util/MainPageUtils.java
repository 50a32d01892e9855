package com.ralbenor.platformsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Brings the app's main page back to the front, closing the pages above it, with extras for it to
 * act on (the tab to show, a link to open). The main page names its class when it is created; until
 * then the app's launcher page is used.
 */
public class MainPageUtils {
    private static Class<?> mainPageClass;

    public static void setMainPageClass(Class<?> clazz) {
        mainPageClass = clazz;
    }

    public static void startMainPage(Context context) {
        startMainPage(context, null);
    }

    public static void startMainPage(Context context, Bundle bundle) {
        if (context == null) {
            return;
        }
        Intent intent;
        if (mainPageClass != null) {
            intent = new Intent(context, mainPageClass);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                return;
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void openMainPage(Context context) {
        startMainPage(context);
    }

    public static void backToMainPage(Context context) {
        startMainPage(context);
    }

    public static void launchMainPage(Context context, Bundle bundle) {
        startMainPage(context, bundle);
    }
}
