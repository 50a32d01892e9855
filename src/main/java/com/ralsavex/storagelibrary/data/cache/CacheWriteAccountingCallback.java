/*
 * Write callback that, after a successful write, has the cache's manager count the new file and
 * evict entries to stay within its limits; failed writes change nothing.
 */
package com.ralsavex.storagelibrary.data.cache;

import com.ralsavex.storagelibrary.file.ZZFileStorage;

import java.io.File;

public class CacheWriteAccountingCallback implements ZZFileStorage.FileStorageWriteCallback {

    AndroidCache cache;

    @Override
    public void onWritten(boolean success, File file) {
        // Requires cache and its cacheManager to be set when a write succeeds.
        if (success)
            cache.cacheManager.onFileWritten(file);
    }
}
