/*
 * Loads images as Drawable. Unlike the other loaders, its constructor is public and passes the
 * given object on to BaseImageLoader.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.loader.impl;

import android.graphics.drawable.Drawable;

import com.ralbenor.platformsdk.logic.core.image.GlideRequest;
import com.ralbenor.platformsdk.logic.core.image.GlideRequests;

public final class DrawableImageLoader extends BaseImageLoader<Drawable> {
    public DrawableImageLoader(Object obj) {
        super(obj);
    }


    @Override
    public GlideRequest<Drawable> createRequest(GlideRequests glideRequests) {
        return glideRequests.requestDrawable();
    }
}
