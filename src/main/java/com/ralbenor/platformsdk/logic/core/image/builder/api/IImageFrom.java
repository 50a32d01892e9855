/*
 * Picks the image source for a request; each of the three methods starts its own IImageLoader
 * chain for a URL, a drawable resource id or an existing Drawable.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.api;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

/**
 * 类描述：加载图片源，三种加载方式
 */
public interface IImageFrom<ResourceType>{

    IImageLoader<ResourceType> fromUrl(String url);

    IImageLoader<ResourceType> fromResId(@DrawableRes int rid);

    IImageLoader<ResourceType> fromDrawable(Drawable drawable);

}
