package com.dortefen.financial.borrow.crash;

/**
 * Tells the listener of each uncaught exception, then hands it on to the handler that was set
 * before.
 */
public final class CrashHelper {

    public interface OnCrashListener {
        void onCrash(Throwable e);
    }

    private CrashHelper() {
    }

    public static void init(final OnCrashListener listener) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                listener.onCrash(e);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }
}
