package com.sylatec.debuglibrary.logcat.manager;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells the platform's own log lines from the app's, by tag, so the logcat window shows only the
 * app's. A line looks like "12-01 10:00:00.000  1234  1250 D Tag: message".
 */
public class FilterSystemLogManager {
    private static final Set<String> SYSTEM_TAGS = new HashSet<>();
    private static final Pattern TAG = Pattern.compile("\\s[VDIWEF]\\s+([^:]+?)\\s*:");

    public static void init() {
        if (!SYSTEM_TAGS.isEmpty()) {
            return;
        }
        String[] tags = {"ActivityThread", "ActivityManager", "ViewRootImpl", "Choreographer", "OpenGLRenderer",
                "art", "zygote", "System.err", "InputMethodManager", "libc", "Looper", "WindowManager",
                "chatty", "Hwui", "AudioManager", "ConnectivityManager", "NetworkSecurityConfig", "DecorView",
                "InputEventReceiver", "TextView", "AssistStructure", "SurfaceView", "BufferQueueProducer"};
        for (String tag : tags) {
            SYSTEM_TAGS.add(tag);
        }
    }

    public static boolean isSystemLog(String line) {
        Matcher matcher = TAG.matcher(line);
        return matcher.find() && SYSTEM_TAGS.contains(matcher.group(1).trim());
    }
}
