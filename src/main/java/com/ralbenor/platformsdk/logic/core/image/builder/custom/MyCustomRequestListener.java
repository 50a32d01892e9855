/*
 * Bridges Glide's RequestListener callbacks to the module's IZljImageLoaderListener. Each instance
 * holds the ImageLoaderData of one request and passes it back on both outcomes. Failures forward
 * the GlideException; successes pack the resource, its model and a from-cache flag into a new
 * ImageCallbackData. Both callbacks return false, so Glide still delivers the result or error to
 * the request's target.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.custom;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralbenor.platformsdk.logic.core.image.builder.data.ImageCallbackData;
import com.ralbenor.platformsdk.logic.core.image.builder.data.ImageLoaderData;
import com.ralbenor.platformsdk.logic.core.image.builder.listener.IZljImageLoaderListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MyCustomRequestListener<ResourceType> implements RequestListener<ResourceType> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageLoaderData<ResourceType> loaderData;
    /**
     * May be null; then both callbacks do nothing beyond returning false.
     */
    private IZljImageLoaderListener<ResourceType> listener;

    public MyCustomRequestListener(ImageLoaderData<ResourceType> loaderData, IZljImageLoaderListener<ResourceType> loaderListener) {
        this.loaderData = loaderData;
        this.listener = loaderListener;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<ResourceType> target, boolean isFirstResource) {
        // The boolean is boxed as a Byte of 1 or 0 for the Robust proxy call; a loaded patch that
        // takes this method supplies the return value instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31923, new Class[]{GlideException.class, Object.class, Target.class, boolean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (listener != null) {
            // e may be null, as its annotation allows, so listeners must handle a failure that
            // carries no exception.
            listener.onLoadFailed(loaderData, e);
        }
        // Returning false leaves the target's own failure handling, such as showing an error
        // drawable, to Glide.
        return false;
    }

    @Override
    public boolean onResourceReady(ResourceType resourceType, Object model, Target<ResourceType> target, DataSource dataSource, boolean isFirstResource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resourceType, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31924, new Class[]{Object.class, Object.class, Target.class, DataSource.class, boolean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (listener != null) {
            ImageCallbackData<ResourceType> result = new ImageCallbackData<>();
            result.setResource(resourceType);
            // Records fromCache from dataSource, so it is true only for memory or disk cache data.
            result.setFromCache(dataSource == DataSource.MEMORY_CACHE
                    || dataSource == DataSource.DATA_DISK_CACHE
                    || dataSource == DataSource.RESOURCE_DISK_CACHE);
            // model is whatever was passed to Glide's load, so the listener can tell which source
            // finished.
            result.setModel(model);

            listener.onResourceReady(loaderData, result);
        }
        return false;
    }
}
