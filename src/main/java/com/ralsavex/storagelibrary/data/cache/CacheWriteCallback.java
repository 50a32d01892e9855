/*
 * Write callback that passes each successfully written file to the cache manager's accounting and
 * eviction; a failed write is ignored.
 */
package com.ralsavex.storagelibrary.data.cache;

import com.ralsavex.storagelibrary.file.ZZFileStorage;

import java.io.File;

public class CacheWriteCallback implements ZZFileStorage.FileStorageWriteCallback {
    AndroidCache cache;

    @Override
    public void onWritten(boolean success, File file) {
        // cache must be set, or a successful write throws here.
        if (success)
            cache.cacheManager.onFileWritten(file);
    }
}
