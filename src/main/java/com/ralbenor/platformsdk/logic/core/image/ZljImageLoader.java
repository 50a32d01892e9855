/*
 * Entry point for image loading: createImageFrom wraps the given Context in a new
 * DrawableImageLoader. Its IImageFrom methods pick a URL, a drawable resource id or a Drawable as
 * the source, and each returns a builder for the rest of the request.
 */
package com.ralbenor.platformsdk.logic.core.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ralbenor.platformsdk.logic.core.image.builder.api.IImageFrom;
import com.ralbenor.platformsdk.logic.core.image.builder.loader.impl.DrawableImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 类描述：图片加载入口类
 * you can use drawable or resources or url load
 */
public final class ZljImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * you can use drawable or resources or url load
     */
    public static IImageFrom<Drawable> createImageFrom(Context context) {
        // If a Robust patch is loaded in changeQuickRedirect and takes this method, its result is
        // returned and no loader is built here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 31914, new Class[]{Context.class}, IImageFrom.class);
        if (proxyResult.isSupported) {
            return (IImageFrom) proxyResult.result;
        }
        return new DrawableImageLoader(context);
    }
}
