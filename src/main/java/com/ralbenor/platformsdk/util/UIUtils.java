package com.ralbenor.platformsdk.util;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Resource lookups for callers that hold only a context.
 */
public class UIUtils {

    public static String getString(Context context, @StringRes int resId) {
        return context.getString(resId);
    }
}
