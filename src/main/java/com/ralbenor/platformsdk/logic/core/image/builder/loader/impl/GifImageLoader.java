/*
 * Loader for GIF content that requests a Drawable and calls the inherited asBitmap before the
 * shared options are set.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.loader.impl;

import android.graphics.drawable.Drawable;

import com.ralbenor.platformsdk.logic.core.image.GlideRequest;
import com.ralbenor.platformsdk.logic.core.image.GlideRequests;

public class GifImageLoader extends BaseImageLoader<Drawable> {
    protected GifImageLoader() {
        super(null);
    }

    @Override
    public GlideRequest<Drawable> createRequest(GlideRequests glideRequests) {
        return glideRequests.requestDrawable();
    }

    @Override
    public GlideRequest<Drawable> applyCommonOptions(GlideRequest<Drawable> glideRequest) {
        // Runs on every build, just ahead of the base class's option setup.
        asBitmap();
        return super.applyCommonOptions(glideRequest);
    }
}
