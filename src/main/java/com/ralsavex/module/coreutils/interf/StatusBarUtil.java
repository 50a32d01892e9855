package com.ralsavex.module.coreutils.interf;

import android.app.Activity;
import android.view.Window;
import androidx.annotation.ColorInt;

/**
 * The members of StatusBarUtil that the code calls.
 */
public interface StatusBarUtil {
    int getStatusBarHeight();
    boolean isStatusBarTranslucent(Activity activity);
    boolean isStatusBarTranslucent(Window window);
    boolean isStatusBarSupportTranslucent();
    boolean isSupportStatusBarDarkMode();
    boolean setStatusBarTranslucent(Window window);
    boolean initStatusBarTranslated(Activity activity, boolean isDarkMode);
    boolean initStatusBarTranslated(Window window, boolean isDarkMode);
    boolean setImmersionStatusBar(Window window);
    boolean setImmersionStatusBar(Activity activity);
    boolean setImmersionStatusBar(Activity activity, @ColorInt int color);
    boolean setImmersionStatusBar(Window window, @ColorInt int color, boolean isDark);
    boolean setImmersionStatusBar(Activity activity, @ColorInt int color, boolean isDark);
    boolean setImmersionStatusBar(Window window, @ColorInt int color);
    boolean setStatusBarDarkMode(Activity activity, boolean isDark);
    boolean setStatusBarDarkMode(Window window, boolean isDark);
    boolean handleStatusBarLemonIssue(Activity activity);
    boolean handleStatusBarLemonIssue(Window window);
}
