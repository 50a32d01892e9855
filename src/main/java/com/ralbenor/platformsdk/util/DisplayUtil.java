/*
 * Measures the screen and the system navigation bar for an activity, and converts dp to pixels.
 * Each method first hands its arguments, their types, the return type and a constant to
 * PatchProxy.proxy, and returns the proxy's result instead of running its own body whenever that
 * result is marked supported. getNavigationBarHeight only returns the framework's
 * navigation_bar_height dimension after hasOnScreenNavigationBar and hasNavigationBarInWindow both
 * agree a bar is present. getScreenHeightWithNavigationBar builds on getNavigationBarHeight.
 * setNavigationStateListener reports bar visibility and height to a callback, either on each
 * window-insets pass or once straight away on older platforms.
 */
package com.ralbenor.platformsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class DisplayUtil {
    /**
     * Static and shared; every PatchProxy.proxy call in this class passes it, including the one
     * inside the insets listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dpToPx(int dp, Context context) {
        Class[] argsClass = {Integer.TYPE, Context.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(dp), context},
                (Object) null, changeQuickRedirect, true, 33843, argsClass, Integer.TYPE);
        // When the proxy marks its result as supported, the boxed result is unboxed and returned
        // and the conversion below never runs; the same pattern opens every method here.
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            // The metrics come from the context's resources, so any context kind works.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Multiplying before dividing keeps precision, and integer division then truncates: 10
            // dp at 480 dpi gives 10*480/160 = 30 px, while 1 dp at 120 dpi gives 120/160 = 0.
            return dp * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        }
    }

    public static int getScreenWidth(Activity activity) {
        Class[] argsClass = {Activity.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, (Object) null, changeQuickRedirect, true,
                33840, argsClass, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (activity == null) {
            // A null activity yields 0 instead of a measurement.
            return 0;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            // getMetrics reports the app area of the display, which can be smaller than the
            // physical size from getRealMetrics, so the width may leave out system decoration.
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        }
    }

    /**
     * Display height plus the height of a visible navigation bar.
     */
    public static int getScreenHeightWithNavigationBar(Activity activity) {
        Class[] argsClass = {Activity.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, (Object) null, changeQuickRedirect, true,
                33852, argsClass, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            // Adds the app-area height to the bar height, which is 0 when no bar is detected; for
            // example 2214 + 126 = 2340 px.
            return activity.getWindowManager().getDefaultDisplay().getHeight() + getNavigationBarHeight(activity);
        }
    }

    public static int getNavigationBarHeight(Activity activity) {
        Class[] argsClass = {Activity.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, (Object) null, changeQuickRedirect, true,
                33847, argsClass, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (activity == null || !hasOnScreenNavigationBar(activity) || !hasNavigationBarInWindow(activity, activity.getWindow())) {
            return 0;
        } else {
            return getNavigationBarHeightFromResources(activity.getResources());
        }
    }

    private static int getNavigationBarHeightFromResources(Resources resources) {
        Class[] argsClass = {Resources.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resources}, (Object) null, changeQuickRedirect, true,
                33848, argsClass, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (resources == null) {
            return 0;
        } else {
            // The dimension is looked up by name in the android package at runtime and returned in
            // whole pixels.
            return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
        }
    }

    public static boolean hasNavigationBarDevice(Activity activity) {
        Class[] argsClass = {Activity.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, (Object) null, changeQuickRedirect, true,
                33845, argsClass, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getMetrics(displayMetrics);
            int displayWidth = displayMetrics.widthPixels;
            int displayHeight = displayMetrics.heightPixels;
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            // From API 17 the real metrics are read directly; below that the same method is
            // reached through reflection, and on failure the metrics are reset to defaults.
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealMetrics(realDisplayMetrics);
            } else {
                try {
                    Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, realDisplayMetrics);
                } catch (Exception e) {
                    realDisplayMetrics.setToDefaults();
                    e.printStackTrace();
                }
            }
            boolean hasNavigationBar = false;
            double sqrt = Math.sqrt(Math.pow((double) displayWidth, 2.0D) + Math.pow((double) displayHeight, 2.0D));
            Resources resources = activity.getResources();
            // getIdentifier returns 0 when the framework has no such boolean, in which case the
            // flag keeps its default of false.
            int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                hasNavigationBar = resources.getBoolean(id);
            }

            try {
                Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method m = systemPropertiesClass.getMethod("get", String.class);
                // The system property is read through reflection: "1" forces the answer to false,
                // "0" forces it to true, and any other value, including null, leaves the config
                // flag as it was.
                String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                if ("1".equals(navBarOverride)) {
                    hasNavigationBar = false;
                } else if ("0".equals(navBarOverride)) {
                    hasNavigationBar = true;
                }
            } catch (Exception e) {
                // If the reflective lookup fails, the config flag stands.
                e.printStackTrace();
            }

            return hasNavigationBar;
        }
    }

    public static boolean hasNavigationBarInWindow(@NonNull Context context, @NonNull Window window) {
        Object[] objects = new Object[2];
        objects[0] = context;
        objects[1] = window;
        Class[] argsClass = {Context.class, Window.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, (Object) null, changeQuickRedirect, true, 33851, argsClass, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            boolean result = true;
            // Below API 17 nothing is measured and the method always answers true.
            if (Build.VERSION.SDK_INT >= 17) {
                Display display = window.getWindowManager().getDefaultDisplay();
                Point point = new Point();
                display.getRealSize(point);
                View decorView = window.getDecorView();
                // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape a bar
                // at the side makes the content view narrower than the real display width.
                if (2 == context.getResources().getConfiguration().orientation) {
                    View contentView = decorView.findViewById(android.R.id.content);
                    // Before layout the content view's width is 0, so this comparison reports a
                    // bar until the view has been measured.
                    if (point.x != contentView.getWidth()) {
                        return true;
                    }

                    result = false;
                } else {
                    Rect rect = new Rect();
                    decorView.getWindowVisibleDisplayFrame(rect);
                    // In portrait the visible frame ends above the real bottom when a bar sits
                    // there; for example a frame bottom of 2214 against a real height of 2340
                    // returns true.
                    if (rect.bottom != point.y) {
                        return true;
                    }

                    result = false;
                }
            }

            return result;
        }
    }

    public static void setNavigationStateListener(Activity activity, final OnNavigationStateListener stateListener) {
        Object[] objects = new Object[2];
        objects[0] = activity;
        objects[1] = stateListener;
        Class[] argsClass = {Activity.class, OnNavigationStateListener.class};
        if (PatchProxy.proxy(objects, (Object) null, changeQuickRedirect, true, 33850, argsClass, Void.TYPE).isSupported) {
            return;
        }

        if (activity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 20) {
            // The resource height is read once and captured, so later configuration changes do not
            // update the value the listener compares against.
            final int systemHeight = getNavigationBarHeightFromResources(activity.getResources());
            // Setting this listener replaces any listener already on the decor view.
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {

                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    Class[] argsClass = {View.class, WindowInsets.class};
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, insets}, this, changeQuickRedirect, false, 33854, argsClass, WindowInsets.class);
                    if (proxyResult.isSupported) {
                        return (WindowInsets) proxyResult.result;
                    } else {
                        boolean isNavigationShown = false;
                        int height = 0;
                        if (insets != null) {
                            height = insets.getSystemWindowInsetBottom();
                            // The bar counts as shown only when the bottom inset exactly equals
                            // the resource height: with systemHeight 126, an inset of 126 reports
                            // shown, and an inset of 0 reports hidden with height 0.
                            isNavigationShown = height == systemHeight;
                        }

                        // Bottom insets taller than the bar, say 800 against 126, produce no
                        // callback.
                        if (stateListener != null && height <= systemHeight) {
                            stateListener.onNavigationStateChanged(isNavigationShown, height);
                            // Both branches pass the insets to the view's own handling, so the
                            // decor view still applies them after the callback runs.
                            return v.onApplyWindowInsets(insets);
                        } else {
                            return v.onApplyWindowInsets(insets);
                        }
                    }
                }
            });
        } else if (stateListener != null) {
            // Without inset callbacks the state is reported once, immediately, and a positive
            // height counts as shown.
            int height = getNavigationBarHeight(activity);
            stateListener.onNavigationStateChanged(height > 0, height);
        }
    }

    public static boolean hasOnScreenNavigationBar(Activity activity) {
        Class[] argsClass = {Activity.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, (Object) null, changeQuickRedirect, true,
                33846, argsClass, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (Build.VERSION.SDK_INT >= 17) {
            Display d = activity.getWindowManager().getDefaultDisplay();
            Point realDisplayPoint = new Point();
            Point displayPoint = new Point();
            // Only the heights are compared, so a difference in width alone returns false.
            d.getSize(displayPoint);
            d.getRealSize(realDisplayPoint);
            return realDisplayPoint.y != displayPoint.y;
        } else {
            // Before API 17 an on-screen bar is assumed only when the device has neither a
            // permanent menu key nor a hardware back key.
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !hasMenuKey && !hasBackKey;
        }
    }

    /**
     * Receives whether the bar is judged visible and its height in pixels, taken from the bottom
     * inset or from the resource dimension depending on the platform.
     */
    public interface OnNavigationStateListener {
        void onNavigationStateChanged(boolean isShown, int navHeight);
    }
}
