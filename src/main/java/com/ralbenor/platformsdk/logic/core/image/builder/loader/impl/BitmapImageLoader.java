/*
 * Loads images as Bitmap by asking Glide for a bitmap request; everything else comes from
 * BaseImageLoader.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.loader.impl;

import android.graphics.Bitmap;

import com.ralbenor.platformsdk.logic.core.image.GlideRequest;
import com.ralbenor.platformsdk.logic.core.image.GlideRequests;

public class BitmapImageLoader extends BaseImageLoader<Bitmap> {
    protected BitmapImageLoader() {
        super(null);
    }

    @Override
    public GlideRequest<Bitmap> createRequest(GlideRequests glideRequests) {
        return glideRequests.requestBitmap();
    }
}
