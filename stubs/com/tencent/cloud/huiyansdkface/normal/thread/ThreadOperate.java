/*
 * Stand-in for the thread helper of the Tencent cloud face-check SDK's common library, which
 * Maven Central does not serve: called members only.
 */
package com.tencent.cloud.huiyansdkface.normal.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadOperate {
    private static final ExecutorService SUB = Executors.newSingleThreadExecutor();

    private ThreadOperate() {
    }

    /** Runs the task on the helper's background thread, one task after another. */
    public static void runOnSubThread(Runnable task) {
        SUB.execute(task);
    }
}
