package com.ralbenor.platformsdk.logic.core.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Status bar colour and icon style of a screen. Four operations underlie every call: the bar's
 * colour, dark or light icons (a "light" bar has dark icons), drawing the page behind a transparent
 * bar, and full screen. A null activity (a screen already gone) is ignored.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    // ---- the four operations ----

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Sets the bar's colour (an ARGB value). */
    public static void setStatusBarColor2(Activity activity, @ColorInt int color) {
        Window window = window(activity);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Dark icons on a light bar when {@code dark}, light icons otherwise. */
    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        Window window = window(activity);
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * The page draws behind a transparent bar; {@code darkFont} picks the icons. Answers whether
     * the bar was made transparent (false without a window), which pages keep to pad their title.
     */
    public static boolean setTransparentStatusBar(Activity activity, boolean darkFont) {
        Window window = window(activity);
        if (window == null) {
            return false;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        setStatusBarDarkFont(activity, darkFont);
        return true;
    }

    /** Hides the bar (and lets the page use the notch area) or shows it again. */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        Window window = window(activity);
        if (window == null) {
            return;
        }
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setFullScreenForNotch(window);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private static Window window(Activity activity) {
        return activity == null || activity.isFinishing() ? null : activity.getWindow();
    }

    // ---- colour ----

    public static void setStatusBarColor(Activity activity, @ColorRes int colorRes) {
        if (activity != null) {
            setStatusBarColor2(activity, colorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(activity, colorRes));
        }
    }

    public static void setStatusBarColorRes(Activity activity, @ColorRes int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    public static void setStatusBarColorCompat(Activity activity, @ColorRes int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    public static void setColor(Activity activity, @ColorRes int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    /** The app's default: a white bar with dark icons. */
    public static void setStatusBarColorWhite(Activity activity) {
        setStatusBarColor2(activity, Color.WHITE);
        setStatusBarDarkFont(activity, true);
    }

    public static void setStatusBar(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    public static void initStatusBar(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    public static void setupStatusBar(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    public static void setStatusBarStyle(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    public static void applyStyle(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    public static void applyTheme(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    public static void setDefaultStatusBar(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    public static void setStatusBarDefault(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    public static void setDefaultStyle(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    public static void applyDefault(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    public static void applyDefaultStyle(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    public static void resetStatusBar(Activity activity) {
        setStatusBarColorWhite(activity);
    }

    // ---- icons ----

    /** Light bar: dark icons. */
    public static void setLightMode(Activity activity) {
        setStatusBarDarkFont(activity, true);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setStatusBarDarkFont(activity, light);
    }

    /**
     * Dark icons; answers 3 when the system's light status bar took them (Android M on, the
     * screen still there), 0 when it cannot, so the caller keeps its own spacer instead.
     */
    public static int setStatusBarLightMode(Activity activity) {
        setStatusBarDarkFont(activity, true);
        return window(activity) != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 0;
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        setStatusBarDarkFont(activity, light);
    }

    public static void setLightStatusBar(Activity activity) {
        setStatusBarDarkFont(activity, true);
    }

    public static void setDarkStatusBarText(Activity activity) {
        setStatusBarDarkFont(activity, true);
    }

    public static void setDarkFont(Activity activity, boolean dark) {
        setStatusBarDarkFont(activity, dark);
    }

    public static void setStatusBarTextDark(Activity activity, boolean dark) {
        setStatusBarDarkFont(activity, dark);
    }

    public static void setStatusBarMode(Activity activity, boolean darkFont) {
        setStatusBarDarkFont(activity, darkFont);
    }

    /** Text mode 1: light text; any other: dark text. */
    public static void setStatusBarTextMode(Activity activity, int mode) {
        setStatusBarDarkFont(activity, mode != 1);
    }

    /** Dark bar: light icons. */
    public static void setDarkMode(Activity activity) {
        setStatusBarDarkFont(activity, false);
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        setStatusBarDarkFont(activity, !dark);
    }

    /** Light icons over a bar of the given colour. */
    public static void setDarkMode(Activity activity, @ColorInt int color) {
        setStatusBarColor2(activity, color);
        setStatusBarDarkFont(activity, false);
    }

    /** Light icons; answers 3 or 0 as {@link #setStatusBarLightMode(Activity)} does. */
    public static int setStatusBarDarkMode(Activity activity) {
        setStatusBarDarkFont(activity, false);
        return window(activity) != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 0;
    }

    public static void setLightStatusBarText(Activity activity) {
        setStatusBarDarkFont(activity, false);
    }

    /** Light icons over a bar of the given colour. */
    public static void setLightStatusBarText(Activity activity, @ColorInt int color) {
        setDarkMode(activity, color);
    }

    // ---- transparent ----

    public static boolean enableTransparentStatusBar(Activity activity) {
        return setTransparentStatusBar(activity, true);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    public static void setTransparentStatusBarMode(Activity activity, boolean darkFont) {
        setTransparentStatusBar(activity, darkFont);
    }

    public static void setStatusBarTransparent(Activity activity, boolean darkFont) {
        setTransparentStatusBar(activity, darkFont);
    }

    public static boolean setStatusBarTranslucent(Activity activity, boolean darkFont) {
        return setTransparentStatusBar(activity, darkFont);
    }

    public static void setTransparent(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    /** Transparent bar with light icons over a colour of {@code alpha} black. */
    public static void setTransparent(Activity activity, int alpha) {
        setTransparentStatusBar(activity, alpha == 0);
        Window window = window(activity);
        if (window != null) {
            window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        }
    }

    public static void setTranslucent(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    public static void setTranslucent(Activity activity, int alpha) {
        setTransparent(activity, alpha);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    public static void supportTranslucent(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    public static void setImmersive(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    public static void setImmersive(Activity activity, boolean darkFont) {
        setTransparentStatusBar(activity, darkFont);
    }

    public static void setImmersiveStatusBar(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    public static void applyImmersive(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    public static void applyImmersiveStatusBar(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    public static boolean isImmersiveSupported(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    // ---- full screen ----

    public static void setFullScreen(Activity activity) {
        setFullScreen(activity, true);
    }

    public static void setStatusBarFullscreen(Activity activity) {
        setFullScreen(activity, true);
    }

    public static void adaptFullScreen(Activity activity) {
        setFullScreen(activity, true);
    }

    public static void exitFullScreen(Activity activity) {
        setFullScreen(activity, false);
    }

    public static void restoreStatusBar(Activity activity) {
        setFullScreen(activity, false);
    }

    /** Back from full screen: the bar is shown again and the page no longer lays out behind it. */
    public static void resetStatusBarLayout(Activity activity) {
        setFullScreen(activity, false);
        Window window = window(activity);
        if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void setFullScreenForNotch(Window window) {
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    public static void hideNavigationBar(Activity activity) {
        Window window = window(activity);
        if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static void showNavigationBar(Activity activity) {
        Window window = window(activity);
        if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        }
    }
}
