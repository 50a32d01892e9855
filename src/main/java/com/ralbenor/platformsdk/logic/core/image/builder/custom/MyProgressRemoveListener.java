/*
 * Glide request listener that unregisters a progress listener from ProgressManager once the
 * request ends, whether it fails or succeeds. It returns false from both callbacks, so it does not
 * stop Glide from updating the target.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.custom;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralbenor.platformsdk.logic.core.image.listener.OnProgressListener;
import com.ralbenor.platformsdk.logic.core.image.progress.ProgressManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MyProgressRemoveListener<ResourceType> implements RequestListener<ResourceType> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The listener to remove; null makes both callbacks skip ProgressManager entirely.
     */
    private OnProgressListener progressListener;

    public MyProgressRemoveListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<ResourceType> target, boolean isFirstResource) {
        // A loaded Robust patch that takes this method returns its value here instead of running
        // the removal below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31930, new Class[]{GlideException.class, Object.class, Target.class, boolean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (progressListener != null) {
            // Removing on failure as well as on success keeps the listener from staying registered
            // after a request that ends with an error.
            ProgressManager.removeProgressListener(progressListener);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(ResourceType resource, Object model, Target<ResourceType> target, DataSource dataSource, boolean isFirstResource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31931, new Class[]{Object.class, Object.class, Target.class, DataSource.class, boolean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (progressListener != null) {
            // Glide calls request listeners before the target, so this removal happens before the
            // image is displayed.
            ProgressManager.removeProgressListener(progressListener);
        }
        return false;
    }
}
