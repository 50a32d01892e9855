/*
 * Base listener that leaves onResourceReady abstract and by default handles a failure only by
 * printing its stack trace, so subclasses override just what they need.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.listener;

import com.ralbenor.platformsdk.logic.core.image.builder.data.ImageLoaderData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class SimpleImageLoaderListener<ResourceType> implements IZljImageLoaderListener<ResourceType> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onLoadFailed(ImageLoaderData<ResourceType> imageLoaderData, Exception e) {
        if (PatchProxy.proxy(new Object[]{imageLoaderData, e}, this, changeQuickRedirect, false, 31939, new Class[]{ImageLoaderData.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        // A failure reported without an exception is silently ignored.
        if (e != null) {
            e.printStackTrace();
        }
    }
}
