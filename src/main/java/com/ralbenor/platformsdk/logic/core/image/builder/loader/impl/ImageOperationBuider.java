/*
 * Clears Glide caches for a context: clearDiskCache uses this builder's own context, while the
 * static clearMemory takes one directly. ClearDiskCacheRunnable and ClearMemoryTask in this
 * package call them.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.loader.impl;

import android.content.Context;

import com.ralbenor.platformsdk.logic.core.image.GlideApp;
import com.ralbenor.platformsdk.logic.core.image.builder.api.IImageOperation;
import com.ralbenor.platformsdk.logic.core.image.builder.loader.ImageContextBuilder;

public final class ImageOperationBuider extends ImageContextBuilder implements IImageOperation {
    protected ImageOperationBuider() {
        super(null);
    }

    final void clearDiskCache() {
        // Any exception, such as Glide rejecting a main-thread call, is printed and swallowed, so
        // callers get no failure signal.
        try {
            Context context = getContext();
            // Without a context nothing is cleared.
            if (context != null) {
                GlideApp.getGlide(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void clearMemory(Context context) {
        try {
            GlideApp.getGlide(context).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
