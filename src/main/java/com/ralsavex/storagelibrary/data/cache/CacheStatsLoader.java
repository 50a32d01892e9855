/*
 * Rebuilds the manager's bookkeeping from disk. It walks the top-level entries of the cache
 * directory, sums their sizes and counts them, and records each entry's last-modified time in
 * fileTimes as its eviction rank. The body is bracketed by instrumentation pre and post calls.
 */
package com.ralsavex.storagelibrary.data.cache;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;

@NBSInstrumented
public class CacheStatsLoader implements Runnable {

    final AndroidCache.ACacheManager cacheManager;

    CacheStatsLoader(AndroidCache.ACacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        File[] cachedFiles = cacheManager.cacheDir.listFiles();
        int cachedCount = 0;
        long cachedSize = 0;
        // If listing the directory fails, size and count keep their previous values.
        if (cachedFiles != null) {
            for (File cachedFile : cachedFiles) {
                cachedSize += cacheManager.sizeOf(cachedFile);
                cachedCount += 1;
                cacheManager.fileTimes.put(cachedFile, cachedFile.lastModified());
            }
            cacheManager.size.set(cachedSize);
            cacheManager.count.set(cachedCount);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
}
