/*
 * Runnable that clears the disk cache of the given ImageOperationBuider when run.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.loader.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ClearDiskCacheRunnable implements Runnable {
    final ImageOperationBuider owner;

    ClearDiskCacheRunnable(ImageOperationBuider owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Glide rejects disk cache clearing on the main thread; clearDiskCache catches and prints
        // that failure.
        owner.clearDiskCache();
    }
}
