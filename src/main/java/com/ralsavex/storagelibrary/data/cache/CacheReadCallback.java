/*
 * Wraps a read callback for the cache: valid content is passed on with its header stripped, while
 * empty or expired content is reported as null and its key is deleted from the cache.
 */
package com.ralsavex.storagelibrary.data.cache;

import android.text.TextUtils;

import com.ralsavex.storagelibrary.file.ZZFileStorage;

import java.io.File;

public class CacheReadCallback implements ZZFileStorage.FileStorageReadCallback {
    ZZFileStorage.FileStorageReadCallback callback;
    String key;
    AndroidCache cache;

    @Override
    public void onResult(String content, File file) {
        // Emptiness is checked first because isExpired needs a non-null string.
        if (!TextUtils.isEmpty(content) && !AndroidCache.Utils.isExpired(content)) {
            content = AndroidCache.Utils.stripHeader(content);
            callback.onResult(content, file);
        } else {
            callback.onResult(null, file);
            cache.delete(key);
        }
    }
}
