/*
 * Wraps one private SharedPreferences file, opened lazily and chosen once per instance by the
 * isCanDel flag. It offers chainable put methods and direct get methods. Puts queue changes on a
 * single cached Editor until commit() writes them asynchronously with apply(), or realCommit()
 * writes them synchronously with commit(). After either, the next put opens a fresh Editor. The
 * set, remove and deleteAll methods apply at once through that same cached Editor, so any values
 * queued by earlier puts are written along with them.
 */
package com.ralsavex.module.coreutils.impl;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.module.coreutils.interf.SharePreferenceUtil;

import java.util.Set;

public final class SharePreferenceUtilImpl implements SharePreferenceUtil {

    private SharedPreferences sharedPreferences;

    private SharedPreferences.Editor editor;

    /**
     * Read only in getSp(): true selects getSharedPreferencesFileName(), false selects
     * getSharedPreferencesFileNameNotDel(), and the choice is fixed for the instance.
     */
    private final boolean isCanDel;

    /**
     * Package-private; the file is not opened here but on the first read or write.
     */
    SharePreferenceUtilImpl(boolean isCanDel) {
        this.isCanDel = isCanDel;
    }

    @Override
    public synchronized void commit() {
        getEditor().apply();
        // Clearing the reference makes the next put start a new Editor batch.
        editor = null;
    }

    @Override
    public synchronized void realCommit() {
        getEditor().commit();
        editor = null;
    }

    @Override
    public SharePreferenceUtil putString(String key, @Nullable String value) {
        getEditor().putString(key, value);
        return this;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }

    @Override
    public SharePreferenceUtil putInt(String key, int value) {
        getEditor().putInt(key, value);
        return this;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return getSp().getInt(key, defaultValue);
    }

    @Override
    public SharePreferenceUtil putFloat(String key, float value) {
        getEditor().putFloat(key, value);
        return this;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return getSp().getFloat(key, defaultValue);
    }

    @Override
    public SharePreferenceUtil putLong(String key, long value) {
        getEditor().putLong(key, value);
        return this;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return getSp().getLong(key, defaultValue);
    }

    @Override
    public SharePreferenceUtil putBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value);
        return this;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return getSp().getBoolean(key, defaultValue);
    }

    @Override
    public SharePreferenceUtil putStringSet(String key, Set<String> value) {
        getEditor().putStringSet(key, value);
        return this;
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getSp().getStringSet(key, defaultValue);
    }

    @Override
    public SharePreferenceUtil remove(String key) {
        // Applies at once rather than waiting for commit(); because the Editor is shared, puts
        // queued before this call are written in the same apply.
        getEditor().remove(key).apply();
        return this;
    }

    @Override
    public void deleteAll() {
        // Applies immediately and also writes any queued puts; SharedPreferences performs clear()
        // before the puts of the same Editor, so those earlier queued puts survive.
        getEditor().clear().apply();
    }

    @Deprecated
    @Override
    public void clearSpFile(String name) {
        try {
            // Targets any named file, not the one chosen by isCanDel, through its own Editor, so
            // the cached Editor is untouched; an exception is only printed.
            Utils.getInstance().getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean containKey(String key) {
        return getSp().contains(key);
    }

    @Override
    public double getSize() {
        return getSp().getAll().size();
    }

    @Override
    public void setString(String key, String value) {
        // Unlike the put methods, each set method writes one value and applies it immediately
        // without needing commit().
        getEditor().putString(key, value).apply();
    }

    @Override
    public void setInt(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    @Override
    public void setLong(String key, Long value) {
        getEditor().putLong(key, value).apply();
    }

    @Override
    public void setFloat(String key, float value) {
        getEditor().putFloat(key, value).apply();
    }

    @Override
    public void setBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    @Override
    public void setStringSet(String key, Set<String> value) {
        getEditor().putStringSet(key, value).apply();
    }

    /**
     * Synchronized so concurrent callers share one Editor; it is replaced only after commit() or
     * realCommit() sets the field to null.
     */
    private synchronized SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = getSp().edit();
        }
        return editor;
    }

    private synchronized SharedPreferences getSp() {
        if (sharedPreferences == null) {
            // Resolved once; later calls return the cached instance even if the names from Utils
            // change.
            String name = isCanDel ? Utils.getInstance().getSharedPreferencesFileName() : Utils.getInstance().getSharedPreferencesFileNameNotDel();
            sharedPreferences = Utils.getInstance().getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }
}
