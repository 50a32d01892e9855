package com.ralbenor.platformsdk.logic.core.image.listener;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Told the percentage of an image's download that has arrived; exception is set when the load
 * failed.
 */
public interface OnGlideImageViewListener {
    void onProgress(int percent, boolean isDone, GlideException exception);
}
