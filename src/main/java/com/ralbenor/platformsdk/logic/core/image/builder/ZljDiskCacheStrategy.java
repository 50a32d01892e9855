/*
 * Wraps Glide's DiskCacheStrategy in a closed set of five constants, each holding the Glide
 * constant of the same name; callers pass one to IImageLoader.diskCacheStrategy, and getStrategy
 * returns the wrapped Glide value.
 */
package com.ralbenor.platformsdk.logic.core.image.builder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 类描述：磁盘缓存策略，包装 Glide 的 DiskCacheStrategy
 */
public final class ZljDiskCacheStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final ZljDiskCacheStrategy ALL = new ZljDiskCacheStrategy(DiskCacheStrategy.ALL);
    public static final ZljDiskCacheStrategy NONE = new ZljDiskCacheStrategy(DiskCacheStrategy.NONE);
    public static final ZljDiskCacheStrategy DATA = new ZljDiskCacheStrategy(DiskCacheStrategy.DATA);
    public static final ZljDiskCacheStrategy RESOURCE = new ZljDiskCacheStrategy(DiskCacheStrategy.RESOURCE);
    public static final ZljDiskCacheStrategy AUTOMATIC = new ZljDiskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    public DiskCacheStrategy getStrategy() {
        return strategy;
    }

    private DiskCacheStrategy strategy;

    /**
     * The constructor is private, so the five constants above are the only instances and comparing
     * them with == is reliable.
     */
    private ZljDiskCacheStrategy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

}
