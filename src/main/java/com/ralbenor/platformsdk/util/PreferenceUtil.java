/*
 * Wraps one SharedPreferences file named "repair_user" in private mode. Whichever accessor first
 * gets a non-null Context opens it, and a static field keeps it for all later calls. Writes either
 * block with commit or queue with apply, reads fall back to a default, and a null Context makes
 * each call a no-op or a default return. clear works only on the cached instance, so it does
 * nothing until another call has opened the file.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Deprecated
public class PreferenceUtil {

    /**
     * Cached after the first open; later calls reuse it no matter which Context they pass.
     */
    private static SharedPreferences sharedPreferences;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void putStringCommit(Context context, String key, String value) {
        if (PatchProxy.proxy(new Object[]{context, key, value}, null, changeQuickRedirect, true, 34484, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) return;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("repair_user", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, unlike putStringAsync, which uses apply.
        editor.commit();
    }

    public static void putStringAsync(Context context, String key, String value) {
        if (PatchProxy.proxy(new Object[]{context, key, value}, null, changeQuickRedirect, true, 34485, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) return;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("repair_user", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after already sees the value.
        editor.apply();
    }

    public static void clear() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the cached instance without opening the file, which is why no Context is needed.
        SharedPreferences sharedPreferences = PreferenceUtil.sharedPreferences;
        if (sharedPreferences != null) {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.commit();
        }
    }

    public static String getString(Context context, String key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 34488, new Class[]{Context.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A null Context returns the same "1" that an absent key yields below.
        if (context == null) return "1";
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("repair_user", Context.MODE_PRIVATE);
        }
        // 默认返回"1"
        return sharedPreferences.getString(key, "1");
    }

    public static String getStringWithDefault(Context context, String key, String defValue) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, defValue}, null, changeQuickRedirect, true, 34489, new Class[]{Context.class, String.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Both a null Context and a missing key return defValue.
        if (context == null) return defValue;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("repair_user", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key, defValue);
    }

    public static void putLong(Context context, String key, long aLong) {
        if (PatchProxy.proxy(new Object[]{context, key, new Long(aLong)}, null, changeQuickRedirect, true, 34491, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) return;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("repair_user", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, aLong);
        editor.apply();
    }

    public static long getLong(Context context, String key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 34492, new Class[]{Context.class, String.class}, Long.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        if (context == null) return 0L;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("repair_user", Context.MODE_PRIVATE);
        }
        // Missing keys read back as 0, the same value a stored 0 gives.
        return sharedPreferences.getLong(key, 0L);
    }

    /**
     * Unlike the methods above, this pair has no PatchProxy guard and always runs its own body.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null) return;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("repair_user", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (context == null) return defValue;
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("repair_user", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(key, defValue);
    }
}
