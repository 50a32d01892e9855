/*
 * Supplies Fresco's bitmap memory-cache limits from the device's memory class and API level. The
 * computation is repeated on every get() call.
 */
package com.ralsavex.uilib.image;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * 在FrescoConfigConstants中用到的缓存配置信息
 *
 */
public class ZZMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    //4M
    private static final int MAX_CACHE_SIZE_LOW = 4 * 1024 * 1024;
    //6M
    private static final int MAX_CACHE_SIZE_MEDIUM = 6 * 1024 * 1024;
    //8M
    private static final int MAX_CACHE_SIZE_OLD = 8 * 1024 * 1024;

    private ActivityManager activityManager;

    public ZZMemoryCacheParamsSupplier(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    private int computeCacheSize() {
        // getMemoryClass() is in megabytes. A memory class of 256 gives 268,435,456 bytes, so the
        // cache is 64 MB from API 26 and about 42.7 MB below it.
        int maxSize = Math.min(activityManager.getMemoryClass() * 1024 * 1024, Integer.MAX_VALUE);
        // The tiers are checked in order: under 32 MB gives 4 MB, under 64 MB gives 6 MB, and only
        // then does the API level matter.
        if (maxSize < 32 * 1024 * 1024) {
            return MAX_CACHE_SIZE_LOW;
        } else if (maxSize < 64 * 1024 * 1024) {
            return MAX_CACHE_SIZE_MEDIUM;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return MAX_CACHE_SIZE_OLD;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return maxSize / 6; // 用系统最大申请堆的1/6
        } else {
            return maxSize / 4; // android8.0及以后用系统最大申请堆的1/4
        }
    }

    @Override
    public MemoryCacheParams get() {
        int maxMemoryCacheSize = this.computeCacheSize();
        int maxEvictionQueueSize;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // For example, a 6 MB cache gets a 2 MB eviction queue.
            maxEvictionQueueSize =  maxMemoryCacheSize / 3;
        } else {
            maxEvictionQueueSize = Integer.MAX_VALUE;// 8.0 及以后不限制
        }
        // Only the total cache size and the eviction-queue size are bounded. Entry counts and the
        // per-entry size are left at Integer.MAX_VALUE.
        return new MemoryCacheParams(
                maxMemoryCacheSize,
                Integer.MAX_VALUE,
                maxEvictionQueueSize,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);
    }
}
