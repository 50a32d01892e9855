/*
 * Static helpers for an Android app: they hide or show the soft keyboard through
 * InputMethodManager, read the installed package's version code and name from PackageManager, pack
 * a dotted version name into one integer, and test for 64-bit ABIs and night mode. Every method
 * except is64BitSupported first hands its arguments to PatchProxy with the shared static
 * changeQuickRedirect. When the returned result reports isSupported, that result is returned and
 * the body below is skipped. The methods keep no other state and can be called in any order.
 */
package com.ralbenor.platformsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppConfigUtils {
    /**
     * Redirect passed to every PatchProxy call in this class; it starts null and nothing in this
     * class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 隐藏键盘
     *
     */
    public static void hideKeyboard(Activity activity) {
        // A supported patch replaces the whole method, including the null check below.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33431, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) return;
        // peekDecorView returns null when the window has no decor view yet; then there is no
        // window token to hide the keyboard from, and the call does nothing.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘
     *
     */
    public static void hideKeyboardFromEditText(EditText editText, Context context) {
        if (PatchProxy.proxy(new Object[]{editText, context}, null, changeQuickRedirect, true, 33430, new Class[]{EditText.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        // The EditText's window token picks which window's input to close; the context is only
        // used to reach the input method service.
        InputMethodManager imm = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static int getVersionCode(Context context) {
        // The patch result is unboxed as an Integer, so a patch for this method must return one.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33435, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (context == null) {
            return 0;
        }
        try {
            // Looks up this app's own package. A lookup failure is logged and falls through to 0,
            // as do a null context and a null PackageInfo.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return packageInfo != null ? packageInfo.versionCode : 0;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return 0;
    }

    public static String getVersionName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33433, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Starts as the fallback, so a throw from getPackageInfo still returns "UNKNOWN".
        String appVersionName = "UNKNOWN";
        if (context == null) {
            return "UNKNOWN";
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            appVersionName = packageInfo != null ? packageInfo.versionName : "UNKNOWN";
            // A missing or empty versionName also reports "UNKNOWN", so the unpatched path never
            // returns null or "".
            if (appVersionName == null || appVersionName.length() <= 0) {
                appVersionName = "UNKNOWN";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    /**
     * 将 x.y.z 形式的版本名各段补零拼接后转为整数
     */
    public static int parseVersionCode(String versionName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{versionName}, null, changeQuickRedirect, true, 33434, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Only the first three dot-separated segments are used, and fewer than three give 0.
        // Segment one gets "00" appended; segment two gets "0" when it has two characters and "00"
        // otherwise; segment three gets nothing when it has three characters and "0" otherwise.
        // Example: "1.2.3" builds "100" + "200" + "30" = "10020030", and "1.10.100" builds
        // "100100100".
        int versionCode = 0;
        if (versionName != null) {
            String[] versionArr = versionName.split("\\.");
            if (versionArr.length >= 3) {
                String versionStr = "";
                for (int i = 0; i < 3; i++) {
                    if (i == 0) {
                        versionStr = versionArr[i].concat("00");
                    } else {
                        if (i == 1) {
                            if (versionArr[i].length() == 2) {
                                versionStr = versionStr.concat(versionArr[i].concat("0"));
                            } else {
                                versionStr = versionStr.concat(versionArr[i].concat("00"));
                            }
                        }
                        if (i == 2) {
                            if (versionArr[i].length() == 3) {
                                versionStr = versionStr.concat(versionArr[i]);
                            } else {
                                versionStr = versionStr.concat(versionArr[i].concat("0"));
                            }
                        }
                    }
                }
                // The joined string goes to StringUtils.parseInt; the segments are not checked to
                // be digits first.
                versionCode = StringUtils.parseInt(versionStr);
            }
        }
        return versionCode;
    }

    /**
     * Before Lollipop the ABI list stays null, so the answer is false. From Lollipop on, the
     * answer is true when the device lists at least one 64-bit ABI.
     */
    public static boolean is64BitSupported() {
        String[] supportArchitectures = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportArchitectures = Build.SUPPORTED_64_BIT_ABIS;
        }
        return (null != supportArchitectures && supportArchitectures.length > 0);
    }

    public static void showKeyboard(EditText editText, Context context) {
        if (PatchProxy.proxy(new Object[]{editText, context}, null, changeQuickRedirect, true, 33432, new Class[]{EditText.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) return;
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        im.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 判断是否夜间模式
     *
     * @param context 上下文
     * @return 是否为夜间模式，true为夜间主题，否则为日间主题
     */
    public static boolean isNightMode(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33436, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (context == null) {
            return false;
        }
        // Masking uiMode isolates the night bits. UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // both give false; only UI_MODE_NIGHT_YES gives true.
        return (context.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

    }
}
