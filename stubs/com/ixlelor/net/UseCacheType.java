/*
 * Stand-in for the FQL instalment pay SDK's network library (outside Maven): called members only.
 * Whether a request reads and writes the answer cache.
 */
package com.ixlelor.net;

public enum UseCacheType {
    DO_NOT(false, false),
    READ_AND_WRITE(true, true);

    private final boolean readCache;
    private final boolean writeCache;

    UseCacheType(boolean readCache, boolean writeCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
    }

    public boolean getReadCacheFlag() {
        return readCache;
    }

    public boolean getWriteCacheFlag() {
        return writeCache;
    }
}
