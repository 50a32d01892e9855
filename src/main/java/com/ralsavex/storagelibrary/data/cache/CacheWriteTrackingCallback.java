/*
 * Write callback that lets the cache manager record a successfully written file, updating totals
 * and evicting as needed; failures are dropped.
 */
package com.ralsavex.storagelibrary.data.cache;

import com.ralsavex.storagelibrary.file.ZZFileStorage;

import java.io.File;

public class CacheWriteTrackingCallback implements ZZFileStorage.FileStorageWriteCallback {
    AndroidCache cache;

    @Override
    public void onWritten(boolean success, File file) {
        // Only successful writes reach the manager, so failed files are never tracked.
        if (success)
            cache.cacheManager.onFileWritten(file);
    }
}
