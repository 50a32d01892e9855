package com.ralsavex.im.module;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * The IM thread: packages are built, sent, timed out and their answers handed to listeners on its
 * looper, one at a time. It is started on first use and again if it has quit.
 */
public class IMHanderThreadInstance {

    private HandlerThread thread;

    public synchronized Looper getHandlerLooper() {
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread("zzim-socket");
            thread.start();
        }
        return thread.getLooper();
    }

    public static class Instance {
        private static final IMHanderThreadInstance instance = new IMHanderThreadInstance();

        public static IMHanderThreadInstance getSingleTon() {
            return instance;
        }
    }
}
