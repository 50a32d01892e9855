package com.ralbenor.platformsdk.logic.core.image.listener;

import android.widget.ImageView;

/**
 * Told when an image has been shown in its view, or has failed to load.
 */
public interface IImageLoaderListener {
    void onLoadingComplete(String imageUrl, ImageView imageView);

    void onLoadingFailed(String imageUrl, ImageView imageView, Exception exception);
}
