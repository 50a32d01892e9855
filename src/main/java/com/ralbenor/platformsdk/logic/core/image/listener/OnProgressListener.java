package com.ralbenor.platformsdk.logic.core.image.listener;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Told how much of an image's download has arrived; exception is set when the load failed.
 */
public interface OnProgressListener {
    void onProgress(String imageUrl, long bytesRead, long totalBytes, boolean isDone, GlideException exception);
}
