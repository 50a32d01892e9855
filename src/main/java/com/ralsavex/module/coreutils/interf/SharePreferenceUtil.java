package com.ralsavex.module.coreutils.interf;

import androidx.annotation.Nullable;
import java.util.Set;

/**
 * The members of SharePreferenceUtil that the code calls.
 */
public interface SharePreferenceUtil {
    void commit();
    void realCommit();
    SharePreferenceUtil putString(String key, @Nullable String value);
    String getString(String key, String defaultValue);
    SharePreferenceUtil putInt(String key, int value);
    int getInt(String key, int defaultValue);
    SharePreferenceUtil putFloat(String key, float value);
    float getFloat(String key, float defaultValue);
    SharePreferenceUtil putLong(String key, long value);
    long getLong(String key, long defaultValue);
    SharePreferenceUtil putBoolean(String key, boolean value);
    boolean getBoolean(String key, boolean defaultValue);
    SharePreferenceUtil putStringSet(String key, Set<String> value);
    Set<String> getStringSet(String key, Set<String> defaultValue);
    SharePreferenceUtil remove(String key);
    void deleteAll();
    @Deprecated  void clearSpFile(String name);
    boolean containKey(String key);
    double getSize();
    void setString(String key, String value);
    void setInt(String key, int value);
    void setLong(String key, Long value);
    void setFloat(String key, float value);
    void setBoolean(String key, boolean value);
    void setStringSet(String key, Set<String> value);
}
