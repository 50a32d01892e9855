/*
 * Fluent builder for one image request whose source was chosen through IImageFrom. Option methods
 * such as size, placeholder, cache strategy, corner rounding and blur return an IImageLoader, so
 * calls chain. start returns nothing, into takes a target View and still returns a loader, and get
 * returns a ResourceType value.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.api;

import android.view.View;

import androidx.annotation.DrawableRes;

import com.ralbenor.platformsdk.logic.core.image.builder.ZljDiskCacheStrategy;
import com.ralbenor.platformsdk.logic.core.image.builder.ZljRoundedCornetType;
import com.ralbenor.platformsdk.logic.core.image.builder.data.ZljAspectRatio;
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;

/**
 * 类描述：图片加载接口
 */
public interface IImageLoader<ResourceType> {
    /**
     * 宽
     */
    IImageLoader<ResourceType> width(final int width);

    /**
     * 宽高比例
     */
    IImageLoader<ResourceType> aspectRatio(ZljAspectRatio ratio);

    /**
     * 占位图
     */
    IImageLoader<ResourceType> placeholder(@DrawableRes int resId);

    /**
     * 错误
     */
    IImageLoader<ResourceType> error(@DrawableRes int resId);

    /**
     * 宽高大小
     */
    IImageLoader<ResourceType> size(ImageSize size);

    /**
     * 磁盘缓存策略
     */
    IImageLoader<ResourceType> diskCacheStrategy(ZljDiskCacheStrategy strategy);


    /**
     * 转换 -- 圆角
     */
    IImageLoader<ResourceType> roundedCorners(ZljRoundedCornetType roundedCornetType);

    /**
     * radius 圆角值
     */
    IImageLoader<ResourceType> radius(final int radius);

    /**
     * Takes its own int named radius for the blur, separate from the corner value set through
     * radius.
     */
    IImageLoader<ResourceType> blur(int radius);

    /**
     * 跳过内存缓存
     */
    IImageLoader<ResourceType> setOption(boolean skipMemoryCache);

    /**
     * Keeps the ResourceType parameter, so the declared type returned by get stays the same after
     * this call.
     */
    IImageLoader<ResourceType> asBitmap();

    /**
     * 执行加载
     */
    void start();

    /**
     * 加载到控件
     */
    IImageLoader<ResourceType> into(View imageView);

    /**
     * 获取加载资源
     */
    ResourceType get();

}
