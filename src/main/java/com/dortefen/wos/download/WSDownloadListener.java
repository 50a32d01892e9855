package com.dortefen.wos.download;

/**
 * Told how one download goes: its progress, then that the file is ready or that it failed, and
 * last that it is over.
 */
public interface WSDownloadListener {

    default void onDownloadProgress(long downloaded, long total) {
    }

    /** The file is complete in the cache folder. */
    default void onPrepared() {
    }

    default void onDownloadFail() {
    }

    /** The download is over, whether it succeeded or not. */
    default void complete(WSDownloadResult result) {
    }
}
