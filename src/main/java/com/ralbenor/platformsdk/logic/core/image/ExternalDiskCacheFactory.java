/*
 * Supplies Glide with a disk cache factory whose build method always returns null instead of
 * creating any DiskCache instance.
 */
package com.ralbenor.platformsdk.logic.core.image;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.meituan.robust.ChangeQuickRedirect;

public class ExternalDiskCacheFactory implements DiskCache.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @Nullable
    public DiskCache build() {
        return null;
    }
}
