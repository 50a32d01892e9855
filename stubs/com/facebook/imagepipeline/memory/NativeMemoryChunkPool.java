/*
 * Stand-in for Fresco's NativeMemoryChunkPool (artifact memory-type-native), which keeps encoded
 * images in native memory through a native library that has no build for this host. Fresco's pool
 * factory looks the class up by name for its default memory type; this one hands out the chunks
 * of Fresco's own Java memory type (byte buffers) instead, so images still load and decode.
 */
package com.facebook.imagepipeline.memory;

import com.facebook.common.memory.MemoryTrimmableRegistry;

public class NativeMemoryChunkPool extends BufferMemoryChunkPool {
    public NativeMemoryChunkPool(MemoryTrimmableRegistry memoryTrimmableRegistry, PoolParams poolParams,
                                 PoolStatsTracker nativeMemoryChunkPoolStatsTracker) {
        super(memoryTrimmableRegistry, poolParams, nativeMemoryChunkPoolStatsTracker);
    }
}
