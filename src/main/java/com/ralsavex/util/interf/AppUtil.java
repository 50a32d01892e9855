/*
 * Declares app-level helpers that callers reach through this contract: the top activity, the app
 * name, cache directories, contexts and resource lookups.
 */
package com.ralsavex.util.interf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 和APP相关的实用方法，如APP的名称，工作目录等
 */
@Deprecated
public interface AppUtil {
    /**
     * 获取当前顶层Activity<br/>
     */
    Activity getTopActivity();

    /**
     * 获取该APP的名称<br/>
     */
    String getAppName();

    /**
     * 获取APP的工作目录<br/>
     */
    String getAppCacheDir();

    /**
     * 获取APP额外的缓存工作目录<br/>
     */
    String getAppExtendCache();

    @NonNull
    Context getContext();

    @NonNull
    Context getApplicationContext();

    /**
     * Returns a packed color int, as the ColorInt annotation marks, for a color resource id.
     */
    @ColorInt
    int getColorById(int resId);

    Drawable getDrawable(int resId);

    String getStringById(int id);

    String getStringById(int id, Object... args);
}
