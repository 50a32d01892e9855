/*
 * Fetches an image as a File through Glide, always with the DATA disk cache strategy.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.loader.impl;

import android.view.View;

import com.ralbenor.platformsdk.logic.core.image.GlideRequest;
import com.ralbenor.platformsdk.logic.core.image.GlideRequests;
import com.ralbenor.platformsdk.logic.core.image.builder.ZljDiskCacheStrategy;
import com.ralbenor.platformsdk.logic.core.image.builder.api.IImageLoader;

import java.io.File;

public class FileImageLoader extends BaseImageLoader<File> {
    protected FileImageLoader() {
        super(null);
    }

    @Override
    public GlideRequest<File> createRequest(GlideRequests glideRequests) {
        return glideRequests.requestFile();
    }

    @Override
    public GlideRequest<File> applyCommonOptions(GlideRequest<File> glideRequest) {
        // Setting DATA before the base options run means the AUTOMATIC default there never
        // applies.
        diskCacheStrategy(ZljDiskCacheStrategy.DATA);
        return super.applyCommonOptions(glideRequest);
    }

    @Override
    public IImageLoader<File> into(View view) {
        return this;
    }
}
