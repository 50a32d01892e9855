/*
 * Gathers diagnostics about Glide initialisation failures. getGlideInitState uses reflection to
 * check whether Glide's static instance is set. reportGlideInitException combines that state with
 * the current thread, the current activity and a call counter into a text block. The counter is
 * shared static state that only incrementCallTimes raises.
 */
package com.ralbenor.platformsdk.logic.core.image;

import com.bumptech.glide.Glide;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

public class GlideInitExceptionReport {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static int callTimes = 0;

    public static class GlideInitException extends Exception {
        public GlideInitException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Returns 1 if the Glide singleton exists, 0 if not, -1 if it could not be read.
     */
    public static int getGlideInitState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 31486, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            // The field is looked up by that exact name; if Glide declares none,
            // NoSuchFieldException lands in the catch and the result is -1.
            Field glideField = Glide.class.getDeclaredField("d");
            glideField.setAccessible(true);
            // For a static field the object passed to get is ignored, so Glide.class just fills
            // the argument slot.
            return ((Glide) glideField.get(Glide.class)) != null ? 1 : 0;
        } catch (Exception e) {
            e.getSuppressed();
            return -1;
        }
    }

    public static void reportGlideInitException(Throwable th) {
        if (!PatchProxy.proxy(new Object[]{th}, (Object) null, changeQuickRedirect, true, 31485, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            new StringBuilder().append("glide life:").append(getGlideInitState()).append("\n").append("thread:").append(Thread.currentThread()).append("\n").append("curActivity:").append(ActivityUtils.getCurrentActivity()).append("\n").append("callTimes:").append(callTimes).append("\n");
        }
    }

    public static void incrementCallTimes() {
        callTimes++;
    }
}
