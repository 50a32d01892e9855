/*
 * Detects Flyme and MIUI builds and their major versions by reading Android system properties
 * through reflection on android.os.SystemProperties. Every property read goes through
 * getSystemProperty, which returns the given default on any reflection or invocation failure. The
 * version checks first confirm the OS, then cut the property string at fixed positions, parse the
 * result, compare it against a threshold and return false on any failure.
 */
package com.ralsavex.module.coreutils.impl;

import com.ralsavex.module.coreutils.interf.OSUtil;

import java.lang.reflect.Method;

/**
 * 描述：The implementation of OSUtil
 */
public final class OSUtilImpl implements OSUtil {
    /**
     * isFlymeOS looks for "flyme" in this property, and getFlymeOSVersion returns the whole value.
     */
    private static final String KEY_DISPLAY = "ro.build.display.id";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    OSUtilImpl() {
    }

    /**
     * 获取Flyme系统标记
     */
    private static String getFlymeOSFlag() {
        return getSystemProperty(KEY_DISPLAY, "");
    }

    /**
     * 获取系统属性字段
     *
     * @param key          key
     * @param defaultValue 默认值
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored.
            return (String) get.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    @Override
    public String getFlymeOSVersion() {
        return isFlymeOS() ? getSystemProperty(KEY_DISPLAY, "") : "";
    }

    @Override
    public String getMIUIVersion() {
        return isMIUI() ? getSystemProperty(KEY_MIUI_VERSION_NAME, "") : "";
    }

    @Override
    public boolean isFlymeOS() {
        String display = getFlymeOSFlag();
        return display.toLowerCase().contains("flyme");
    }

    @Override
    public boolean isFlymeOS4Later() {
        String version = getFlymeOSVersion();
        if (!UtilExport.STRING.isNullOrEmpty(version, true)) {
            try {
                String strIndex;
                // The value is expected to look like "Flyme OS 4.1", where index 9 is the major
                // digit; without "os", as in "Flyme 5.1", index 6 is used. A string too short for
                // either cut throws and returns false below.
                if (version.toLowerCase().contains("os")) {
                    strIndex = version.substring(9, 10);
                } else {
                    strIndex = version.substring(6, 7);
                }
                return UtilExport.PARSE.parseInt(strIndex) >= 4;
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean isMIUI() {
        String property = getSystemProperty(KEY_MIUI_VERSION_NAME, "");
        return !UtilExport.STRING.isNullOrEmpty(property, true);
    }

    @Override
    public boolean isMIUI6Later() {
        String version = getMIUIVersion();
        if (!UtilExport.STRING.isNullOrEmpty(version, true)) {
            try {
                // Drops the first character, so "V10" becomes "10", which parses to 10 and passes
                // the check.
                version = version.substring(1);
                return UtilExport.PARSE.parseInt(version) >= 6;
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }
}
