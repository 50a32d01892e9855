package com.ralbenor.platformsdk.util;

/**
 * Runs one step of the app's start under a name: the step's time is logged, and a step that
 * throws is logged instead of stopping the start.
 */
public final class MethodWrapper {

    private static final String TAG = "MethodWrapper";

    private MethodWrapper() {
    }

    public static void run(String name, Runnable step) {
        long start = System.nanoTime();
        try {
            step.run();
        } catch (RuntimeException e) {
            Logger2.error(TAG, name + " failed", e);
        }
        Logger2.debug(TAG, name + " took " + (System.nanoTime() - start) / 1_000_000 + " ms");
    }

    public static void measure(String name, Runnable step) {
        run(name, step);
    }
}
