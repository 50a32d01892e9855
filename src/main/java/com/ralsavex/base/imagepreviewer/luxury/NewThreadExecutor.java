/*
 * Runs each submitted task on its own new thread; null tasks are ignored.
 */
package com.ralsavex.base.imagepreviewer.luxury;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public class NewThreadExecutor implements Executor {
    @Override
    public void execute(@Nullable Runnable runnable) {
        if (runnable != null) {
            new Thread(runnable).start();
        }
    }
}
