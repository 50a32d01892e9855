/*
 * Stores and reads key/value pairs in SharedPreferences, picking the file from the key itself.
 * Each public call first runs selectPreferencesFromKey, which turns the key into a file name,
 * switches the shared preferences, editor and preferencesName fields through switchPreferences,
 * and sets applyChanges from the key's suffix; putValue, getValue and remove then act on that
 * state. init must run before any of this, since without a context no file is opened: writes are
 * dropped and getString returns the default.
 */
package com.welbelix.shot.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 功能描述：SP帮助类
 */
public class ShotSPHelp {
    /**
     * Eager singleton, so all callers share one cache and one current file.
     */
    private static final ShotSPHelp instance = new ShotSPHelp();

    public static ShotSPHelp getInstance() {
        return instance;
    }

    private ShotSPHelp() {
    }

    /**
     * Keyed by the full file name (package name plus dotted tag), so each file is opened with
     * getSharedPreferences once.
     */
    private final Map<String, SharedPreferences> preferencesCache = new HashMap<>();

    /**
     * File chosen by the last switchPreferences call; null until a switch succeeds.
     */
    private SharedPreferences preferences;

    /**
     * Editor for the current file, recreated each time the file changes.
     */
    private SharedPreferences.Editor editor;

    /**
     * 为true时使用apply()提交，否则使用commit()
     */
    private boolean applyChanges;

    /**
     * 当前使用的SP文件名
     */
    private String preferencesName;

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Nothing is written when there is no editor, the value is null or the key is empty; a type
     * outside the six handled is not stored, yet the editor is still committed or applied.
     */
    private ShotSPHelp putValue(String key, Object object) {
        if (editor == null) {
            return this;
        }

        if (object == null) {
            return this;
        }
        if (key == null || key.length() == 0) {
            return this;
        }

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Set) {
            editor.putStringSet(key, (Set<String>) object);
        }

        // applyChanges was set by selectPreferencesFromKey for this same key, so the commit style
        // follows the key's "apply" suffix.
        if (applyChanges) {
            editor.apply();
        } else {
            editor.commit();
        }

        return this;
    }

    /**
     * get value
     *
     * @param key          key
     * @param defaultValue default value
     * @return stored value, or null if the type is not supported
     */
    private Object getValue(String key, Object defaultValue) {
        if (preferences == null) {
            return null;
        }
        if (key == null || key.length() == 0) {
            return null;
        }
        if (defaultValue instanceof String) {
            return preferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Set) {
            return preferences.getStringSet(key, (Set<String>) defaultValue);
        }

        return null;
    }

    /**
     * A tag such as "common" becomes ".common" and then the package name plus ".common", so every
     * file is namespaced by the app package.
     */
    private ShotSPHelp switchPreferences(String sharedFileName) {
        if (context == null) {
            return this;
        }

        if (TextUtils.isEmpty(sharedFileName)) {
            return this;
        }

        if (!sharedFileName.startsWith(".")) {
            sharedFileName = "." + sharedFileName;
        }
        sharedFileName = context.getPackageName() + sharedFileName;

        // Same file as now: keep the current editor instead of making a new one.
        if (TextUtils.equals(sharedFileName, preferencesName)) {
            return this;
        }

        if (!preferencesCache.containsKey(sharedFileName)) {
            SharedPreferences preferences = context.getSharedPreferences(sharedFileName, Context.MODE_PRIVATE);
            preferencesCache.put(sharedFileName, preferences);
        }

        preferencesName = sharedFileName;
        preferences = preferencesCache.get(sharedFileName);
        if (preferences != null) {
            editor = preferences.edit();
        }
        return this;
    }

    private void selectPreferencesFromKey(String key) {
        if (key == null) {
            return;
        }

        /*
         * 根据key中"_key"之前的单词判断使用哪个SP文件，不含"_key"时使用".common"
         * 如key为：mobilecode_local_key
         * 则读取的SP文件名为：context.getPackageName()+".mobilecode.local"
         * 以apply结尾的key使用apply()提交，否则使用commit()
         */
        String tag = ".common";
        // Only the text before the first "_key" counts, e.g. "user_token_key" gives "user_token",
        // split into "user" and "token", giving ".user.token"; the ".common" fallback is used when
        // the split yields no parts.
        if (key.contains("_key")) {
            String preferences = key.substring(0, key.indexOf("_key"));
            String[] preference = preferences.split("_");
            StringBuffer split = new StringBuffer();
            for (String str : preference) {
                split.append(".");
                split.append(str);
            }
            tag = split.length() > 0 ? split.toString() : ".common";
        }
        switchPreferences(tag);

        // e.g. "cart_key_apply" writes with apply(), while "cart_key" writes with commit().
        if (key.endsWith("apply")) {
            applyChanges = true;
        } else {
            applyChanges = false;
        }
    }

    /**
     * put String value
     *
     * @param key   key
     * @param value value
     * @return ShotSPHelp instance
     */
    public ShotSPHelp putString(String key, String value) {
        // Must precede putValue, which writes through the editor this selects.
        selectPreferencesFromKey(key);
        return putValue(key, value);
    }

    /**
     * get String value
     *
     * @param key          key
     * @param defaultValue default value
     * @return stored value, or defaultValue if none
     */
    public String getString(String key, String defaultValue) {
        selectPreferencesFromKey(key);
        Object obj = getValue(key, defaultValue);
        // getValue returns null when no file is open, so the default is returned then too.
        if (obj instanceof String) {
            return (String) obj;
        }
        return defaultValue;
    }

    public void remove(String key) {
        selectPreferencesFromKey(key);

        // Null when init was not called or no file could be opened.
        if (editor == null) {
            return;
        }

        if (key == null || key.length() == 0) {
            return;
        }
        editor.remove(key);

        if (applyChanges) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
