/*
 * Controls a window's status bar: whether content is drawn behind it, its background color, and
 * whether its icons are dark. Activity overloads reject null and forward to the Window overloads.
 * initStatusBarTranslated makes the bar translucent and then sets dark mode, while
 * setImmersionStatusBar sets dark mode and then the color. Dark mode tries
 * setMIUIStatusBarDarkMode, then setFlymeStatusBarDarkMode, then the standard light-status-bar
 * flag. Each path stores its success in a static flag, so after one failure that path is skipped
 * for the rest of the process and stops counting in isSupportStatusBarDarkMode().
 */
package com.ralsavex.module.coreutils.impl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.ralsavex.module.coreutils.interf.StatusBarUtil;
import com.ralsavex.module.coreutils.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * StatusBar工具
 */
public class StatusBarUtilImpl implements StatusBarUtil {
    /**
     * 日志标记
     */
    private static final String TAG = "StatusBarUtil ";
    /**
     * 状态栏是否支持半透明
     */
    private static boolean statusBarIsSupportTranslucent = android.os.Build.VERSION.SDK_INT >= android.os.Build
        .VERSION_CODES.KITKAT;
    /**
     * 状态栏的高度
     */
    private static int statusBarHeight = -1;
    /**
     * 是否支持MIUI的沉浸式
     */
    private static boolean sIsSupportMIUI = true;
    /**
     * 是否支持FlyMe的沉浸式
     */
    private static boolean sIsSupportFlyme = true;
    /**
     * 是否支持OSM的沉浸式
     */
    private static boolean sIsSupportOsM = true;

    /**
     * 针对个别机型的sSemiTransparentStatusBarColor修改错误
     */
    private static boolean sIsSolveLemonIssue = true;
    /**
     * 默认状态颜色（白色）
     */
    private static final int DEFAULT_STATUS_BAR_COLOR = 0xFFFFFFFF;
    /**
     * 状态栏是否为默认黑色模式
     */
    private static final boolean DEFAULT_STATUS_BAR_IS_DARK_MODE = true;

    @Override
    public int getStatusBarHeight() {
        // -1 means not yet read; the value comes from UtilExport.DEVICE once and is then served
        // from the static cache.
        if (statusBarHeight < 0) {
            statusBarHeight = UtilExport.DEVICE.getStatusBarHeight();
        }
        return statusBarHeight;
    }

    @Override
    public boolean isStatusBarTranslucent(Activity activity) {
        if (activity == null) {
            return false;
        }
        return isStatusBarTranslucent(activity.getWindow());
    }

    @Override
    public boolean isStatusBarTranslucent(Window window) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && window != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, the bar counts as translucent only when all three marks set by
                // setStatusBarTranslucent are present: LAYOUT_FULLSCREEN, LAYOUT_STABLE and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. The bar color itself is not checked.
                return ((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0)
                    && ((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_STABLE) != 0)
                    && (window.getAttributes() != null && (window.getAttributes().flags & WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
            } else {
                // On KitKat only the FLAG_TRANSLUCENT_STATUS window flag is checked.
                return (window.getAttributes() != null && (window.getAttributes().flags & WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS) != 0);
            }
        }
        return false;
    }

    @Override
    public boolean isStatusBarSupportTranslucent() {
        return statusBarIsSupportTranslucent;
    }

    @Override
    public boolean isSupportStatusBarDarkMode() {
        // Because && binds tighter than ||, the Lollipop check applies only to the
        // setFlymeStatusBarDarkMode term. For example, on API 23 with sIsSupportOsM still true the
        // result is true whatever the vendor checks return.
        return sIsSupportOsM && Build.VERSION.SDK_INT >= 23
            || sIsSupportMIUI && UtilExport.OS.isMIUI6Later()
            || sIsSupportFlyme && UtilExport.OS.isFlymeOS4Later()
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public boolean setStatusBarTranslucent(Window window) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && window != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
                // and FLAG_TRANSLUCENT_STATUS cleared, so both flags are adjusted here.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // This replaces all system UI visibility flags rather than adding to them, so a
                // light-status-bar bit set earlier is dropped; content is laid out under the bar.
                window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // 由应用绘制状态栏背景，并设为透明
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // Before Lollipop the system draws its own translucent bar, and no color is set.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean initStatusBarTranslated(Activity activity, boolean isDarkMode) {
        if (activity == null) {
            return false;
        }
        return initStatusBarTranslated(activity.getWindow(), isDarkMode);
    }

    @Override
    public boolean initStatusBarTranslated(Window window, boolean isDarkMode) {
        if (window == null) {
            return false;
        }
        // Order matters: setStatusBarTranslucent overwrites the system UI flags, so dark mode must
        // come after it. Below KitKat the short-circuit skips dark mode entirely.
        return setStatusBarTranslucent(window) && setStatusBarDarkMode(window, isDarkMode);
    }

    @Override
    public boolean setImmersionStatusBar(Window window) {
        return setImmersionStatusBar(window, DEFAULT_STATUS_BAR_COLOR, DEFAULT_STATUS_BAR_IS_DARK_MODE);
    }

    @Override
    public boolean setImmersionStatusBar(Activity activity) {
        return setImmersionStatusBar(activity, DEFAULT_STATUS_BAR_COLOR, DEFAULT_STATUS_BAR_IS_DARK_MODE);
    }

    @Override
    public boolean setImmersionStatusBar(Activity activity, @ColorInt int color) {
        return setImmersionStatusBar(activity, color, DEFAULT_STATUS_BAR_IS_DARK_MODE);
    }

    @Override
    public boolean setImmersionStatusBar(Window window, @ColorInt int color, boolean isDark) {
        if (!isSupportStatusBarDarkMode() || window == null) {
            return false;
        }
        // The color is set only when dark mode succeeds; a false from setStatusBarDarkMode leaves
        // the background unchanged.
        return setStatusBarDarkMode(window, isDark) && setStatusBarBackgroundColor(window, color);
    }

    @Override
    public boolean setImmersionStatusBar(Activity activity, @ColorInt int color, boolean isDark) {
        if (!isSupportStatusBarDarkMode() || activity == null) {
            return false;
        }
        return setImmersionStatusBar(activity.getWindow(), color, isDark);
    }

    @Override
    public boolean setImmersionStatusBar(Window window, @ColorInt int color) {
        return setImmersionStatusBar(window, color, DEFAULT_STATUS_BAR_IS_DARK_MODE);
    }

    @Override
    public boolean setStatusBarDarkMode(Activity activity, boolean isDark) {
        if (activity == null) {
            return false;
        }
        return setStatusBarDarkMode(activity.getWindow(), isDark);
    }

    @Override
    public boolean setStatusBarDarkMode(Window window, boolean isDark) {
        if (!isSupportStatusBarDarkMode() || window == null) {
            return false;
        }
        //MIUI
        if (UtilExport.OS.isMIUI6Later() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A failed attempt here falls through to the later checks rather than returning false.
            if (setMIUIStatusBarDarkMode(window, isDark)) {
                return true;
            }
        }
        //Flyme4.0以上
        if (UtilExport.OS.isFlymeOS4Later() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Reached only on API 21–22. Its result is returned with no fallback, and the standard
            // flag would refuse these versions anyway.
            return setFlymeStatusBarDarkMode(window, isDark);
        }
        //其余情况按android的api来做
        return setOsMStatusBarDarkMode(window, isDark);
    }

    @Override
    public boolean handleStatusBarLemonIssue(Activity activity) {
        // Works only from API 24. A false here also reflects an earlier failed attempt, because
        // the flag stays false after one.
        if (!sIsSolveLemonIssue || Build.VERSION.SDK_INT < Build.VERSION_CODES.N || activity == null) {
            return false;
        }
        return handleStatusBarLemonIssue(activity.getWindow());
    }

    @Override
    public boolean handleStatusBarLemonIssue(Window window) {
        if (!sIsSolveLemonIssue || Build.VERSION.SDK_INT < Build.VERSION_CODES.N || window == null) {
            return false;
        }
        try {
            // Sets the internal mSemiTransparentStatusBarColor field of the window's DecorView to
            // transparent through reflection.
            final Field field = Class.forName("com.android.internal.policy.DecorView")
                .getDeclaredField("mSemiTransparentStatusBarColor");
            field.setAccessible(true);
            field.setInt(window.getDecorView(), Color.TRANSPARENT);
            sIsSolveLemonIssue = true;
        } catch (Exception e) {
            // Any failure, such as a missing class or field or refused access, disables this path;
            // later calls stop at the guard.
            sIsSolveLemonIssue = false;
            Logger.w(String.format("%s -> %s %s", TAG, "mSemiTransparentStatusBarColor修改出错: ", e));
        }
        return sIsSolveLemonIssue;
    }

    /**
     * 设置状态栏背景颜色
     *
     * @param window
     * @param color  背景颜色
     */
    private static boolean setStatusBarBackgroundColor(Window window, int color) {
        // Uses the same flag pair as setStatusBarTranslucent, which setStatusBarColor needs;
        // returns false below Lollipop.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
            return true;
        }
        return false;
    }

    /**
     * 设置状态栏颜色,android6.0
     *
     * @param window
     * @param isDark 是否把状态栏字体及图标颜色设置为深色
     */
    private static boolean setOsMStatusBarDarkMode(Window window, boolean isDark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so earlier versions return
        // false at once.
        if (!sIsSupportOsM || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || window == null) {
            return false;
        }
        try {
            View decorView = window.getDecorView();
            int systemVisibility = decorView.getSystemUiVisibility();
            // Only the light-status-bar bit is toggled and other bits are kept. For example, with
            // LAYOUT_FULLSCREEN|LAYOUT_STABLE set, isDark=true adds the bit and false removes only
            // that bit.
            if (isDark) {
                systemVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(systemVisibility);
            sIsSupportOsM = true;
        } catch (Exception e) {
            sIsSupportOsM = false;
            Logger.w(String.format("%s -> %s %s", TAG, "OsM setImmersionStatusBar Exception：", e));
        }
        return sIsSupportOsM;
    }

    /**
     * 设置miui6,7的状态栏字体
     *
     * @param window
     * @param isDark 是否把状态栏字体及图标颜色设置为深色
     */
    private static boolean setMIUIStatusBarDarkMode(Window window, boolean isDark) {
        if (!sIsSupportMIUI || window == null) {
            return false;
        }
        // From API 23 the standard flag is tried first. In the dark case the window is also
        // switched to drawing its own bar background, and if anything throws, control falls to the
        // reflective path below.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                View decorView = window.getDecorView();
                int systemUiVisibility = decorView.getSystemUiVisibility();
                if (isDark) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    // 改成透明
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                } else {
                    systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(systemUiVisibility);
                sIsSupportMIUI = true;
                return true;
            } catch (Exception e) {
                // The flag is reset to true below if the reflective path then succeeds.
                sIsSupportMIUI = false;
                Logger.w(String.format("%s -> %s %s", TAG, "MIUI setImmersionStatusBar1 Exception：", e));
            }
        }

        // 通过MIUI的setExtraFlags反射设置
        try {
            final Class<? extends Window> clazz = window.getClass();
            // Reads the dark-mode bit from a LayoutParams class found by name and calls the
            // window's setExtraFlags. In both calls the second argument is that bit, and the first
            // is the bit for dark icons or 0 otherwise.
            final Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag =
                layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (isDark) {
                //状态栏亮色且黑色字体
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
            sIsSupportMIUI = true;
        } catch (Exception e) {
            // Reached only when the reflective path throws; the flag stays false, so this path
            // stops counting in isSupportStatusBarDarkMode().
            sIsSupportMIUI = false;
            Logger.w(String.format("%s -> %s %s", TAG, "MIUI setImmersionStatusBar2 Exception：", e));
        }

        return sIsSupportMIUI;
    }

    /**
     * 设置Flyme状态栏的字体颜色
     *
     * @param window
     * @param isDark 是否把状态栏字体及图标颜色设置为深色
     */
    private static boolean setFlymeStatusBarDarkMode(Window window, boolean isDark) {
        if (!sIsSupportFlyme || window == null) {
            return false;
        }
        try {
            // Copies the window attributes, flips one bit of the hidden meizuFlags field found by
            // reflection, and writes them back.
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag =
                WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag constant is static, so getInt(null) reads it without an instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (isDark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // Without setAttributes the edited LayoutParams would not reach the window.
            window.setAttributes(lp);
            sIsSupportFlyme = true;
        } catch (Exception e) {
            sIsSupportFlyme = false;
            Logger.w(String.format("%s -> %s %s", TAG, "Flyme setImmersionStatusBar Exception：", e));
        }
        return sIsSupportFlyme;
    }
}
