package com.ralbenor.platformsdk.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stops the runtime's finalizer watchdog, which on some makers' systems kills the app with a
 * TimeoutException when a finalizer runs long. Where the daemon is missing nothing happens.
 */
public final class WatchDogKiller {

    private WatchDogKiller() {
    }

    public static void kill() {
        try {
            Class<?> daemon = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field instance = daemon.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            Object watchdog = instance.get(null);
            Method stop = daemon.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            stop.invoke(watchdog);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Logger2.warn("WatchDogKiller", "finalizer watchdog not stopped: " + e);
        }
    }
}
