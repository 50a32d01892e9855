/*
 * Callbacks for the outcome of a load: each receives the request's ImageLoaderData, plus either
 * the exception on failure or an ImageCallbackData describing the result on success.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.listener;

import com.ralbenor.platformsdk.logic.core.image.builder.data.ImageCallbackData;
import com.ralbenor.platformsdk.logic.core.image.builder.data.ImageLoaderData;

public interface IZljImageLoaderListener<ResourceType> {
    void onLoadFailed(ImageLoaderData<ResourceType> imageLoaderData, Exception e);

    void onResourceReady(ImageLoaderData<ResourceType> imageLoaderData, ImageCallbackData<ResourceType> imageCallbackData);
}
