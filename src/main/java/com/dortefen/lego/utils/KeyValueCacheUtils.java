package com.dortefen.lego.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortefen.lego.logger.Logger;

@Deprecated
public class KeyValueCacheUtils {

    private static final String tag = "KeyValueCacheUtils";

    /**
     * Reads from the same "lego_shared_name" private file that putString writes to, and returns
     * defaultvalue when the key is absent.
     */
    public static String getString2(Context context, String key, String defaultvalue) {
        SharedPreferences spf = context.getSharedPreferences("lego_shared_name", Context.MODE_PRIVATE);
        return spf.getString(key, defaultvalue);
    }

    public static void putString(Context context, String key, String value) {
        // The value is logged in full whenever Logger is enabled.
        Logger.debug(tag, "saveString %s = %s ", key, value);
        SharedPreferences spf = context.getSharedPreferences("lego_shared_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread and blocks it until the disk write
        // finishes.
        editor.commit();
    }


}
