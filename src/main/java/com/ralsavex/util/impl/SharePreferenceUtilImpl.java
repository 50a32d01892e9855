/*
 * Reads and writes one SharedPreferences file, chosen at construction and opened lazily from the
 * Application held by Utils. obtainPreferences and obtainEditor are synchronized and each creates
 * its object once, so every write reuses one Editor. Each write calls apply, which updates memory
 * at once and writes to disk in the background.
 */
package com.ralsavex.util.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsavex.util.Utils;
import com.ralsavex.util.interf.SharePreferenceUtil;

/**
 * SP的相关操作
 *
 */

@Deprecated
public final class SharePreferenceUtilImpl implements SharePreferenceUtil {
    private final String shareInfoKey = "ralsavex.shareInfo";
    private final String shareInfoNotDeleteKey = "ralsavex.shareInfo.notdelete";
    private final int prefMode = Context.MODE_PRIVATE;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Fixed at construction. True selects the "ralsavex.shareInfo" file, false selects
     * "ralsavex.shareInfo.notdelete".
     */
    private final boolean useDeletableFile;


    /**
     * Package-private; the flag picks the file for good, because the preferences object is cached
     * on first use.
     */
    SharePreferenceUtilImpl(boolean deletableFile) {
        useDeletableFile = deletableFile;
    }

    /**
     * Goes through obtainPreferences, so the shared editor always belongs to the file this
     * instance chose.
     */
    private synchronized SharedPreferences.Editor obtainEditor() {
        if (editor == null) {
            editor = obtainPreferences().edit();
        }
        return editor;
    }

    private synchronized SharedPreferences obtainPreferences() {
        if (preferences == null) {
            if (useDeletableFile) {
                preferences = Utils.getInstance().getApplication().getSharedPreferences(shareInfoKey, prefMode);
            } else {
                preferences = Utils.getInstance().getApplication().getSharedPreferences(shareInfoNotDeleteKey, prefMode);
            }
        }
        return preferences;
    }

    /**
     * 通过key判断是否包含该条数据
     *
     * @param key
     * @return
     */
    @Override
    public boolean containKey(String key) {
        return obtainPreferences().contains(key);
    }

    /**
     * 根据给定的key获取返回的boolean数据
     *
     * @param key          标记
     * @param defaultValue 默认取不到时的值
     * @return
     */
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return obtainPreferences().getBoolean(key, defaultValue);
    }

    /**
     * 根据给定的key获取返回的String数据
     *
     * @param key          标记
     * @param defaultValue 默认取不到时的值
     * @return
     */
    @Override
    public String getString(String key, String defaultValue) {
        return obtainPreferences().getString(key, defaultValue);
    }

    /**
     * 根据给定的key删除数据
     *
     * @param key 标记
     * @return
     */
    @Override
    public SharePreferenceUtil remove(String key) {
        // Returns this so removals can be chained, e.g. remove("a").remove("b"), each applied on
        // its own.
        obtainEditor().remove(key).apply();
        return this;
    }

    /**
     * 存储Boolean数据
     *
     * @param key   标记
     * @param value 存储的值
     */
    @Override
    public void setBoolean(String key, boolean value) {
        // apply reports no failure; a read right after sees the new value from memory.
        obtainEditor().putBoolean(key, value).apply();
    }
}
