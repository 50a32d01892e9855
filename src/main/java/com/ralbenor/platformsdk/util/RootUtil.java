/*
 * Guesses whether the device is rooted from three signals: a build tag, an su binary at a fixed
 * list of paths, and a successful which su lookup. isRooted runs them in that order and stops at
 * the first yes, so the process spawn happens only when both cheaper checks are negative. A hot
 * patch can replace each check through PatchProxy.
 */
package com.ralbenor.platformsdk.util;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean hasTestKeys() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 34549, new Class[0], Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else {
            String tags = Build.TAGS;
            // Build.TAGS may be null; only a tag string containing test-keys counts.
            return tags != null && tags.contains("test-keys");
        }
    }

    private static boolean hasSuBinary() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 34550, new Class[0], Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else {
            // Any one of these paths existing is enough. Only existence is checked, not whether
            // the file can run.
            String[] paths = new String[]{"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
            int count = paths.length;

            for(int i = 0; i < count; ++i) {
                String path = paths[i];
                if((new File(path)).exists()) {
                    return true;
                }
            }

            return false;
        }
    }

    private static boolean hasSuCommand() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 34551, new Class[0], Boolean.TYPE);
        if(result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        } else {
            Process process = null;
            try {
                // Runs which from a fixed path, and any output line means su was found. If that
                // binary is missing or exec fails, the Throwable is caught and the check reports
                // false.
                process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                return reader.readLine() != null;
            } catch (Throwable e) {
                return false;
            } finally {
                // The child process is destroyed on every path, including after a successful read.
                if(process != null) {
                    process.destroy();
                }
            }
        }
    }

    public static boolean isRooted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 34548, new Class[0], Boolean.TYPE);
        // The checks are joined with || and short-circuit, so a patched result skips all three,
        // and a true from an earlier check skips the later ones.
        return result.isSupported?((Boolean)result.result).booleanValue():hasTestKeys() || hasSuBinary() || hasSuCommand();
    }
}
