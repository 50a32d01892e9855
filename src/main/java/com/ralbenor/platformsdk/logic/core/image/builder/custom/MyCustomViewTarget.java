/*
 * Glide target that shows the loaded image as the background of any View, not as ImageView
 * content. onResourceReady sends the resource through applyResource, which passes a Drawable
 * through and wraps a Bitmap in a BitmapDrawable. applyDrawable then sets the result as the
 * background. Clearing shows the placeholder and failure shows the error drawable the same way,
 * and a null drawable removes the background.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.custom;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MyCustomViewTarget<ResourceType> extends CustomViewTarget<View, ResourceType> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyCustomViewTarget(@NonNull View view) {
        super(view);
    }

    private void applyDrawable(View container, Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, drawable}, this, changeQuickRedirect, false, 31929, new Class[]{View.class, Drawable.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A view without a Context is skipped, and exceptions from setBackground are only printed,
        // so a failed apply leaves the old background and never reaches Glide.
        if (container != null && container.getContext() != null) {
            try {
                container.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void applyResource(View container, ResourceType resourceType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, resourceType}, this, changeQuickRedirect, false, 31928, new Class[]{View.class, Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (container != null && container.getContext() != null) {
            if (resourceType instanceof Drawable) {
                applyDrawable(container, (Drawable) resourceType);
            } else if (resourceType instanceof Bitmap) {
                // Wraps with the view's Resources so the bitmap is scaled for the screen density;
                // resources that are neither a Drawable nor a Bitmap are ignored and the
                // background stays unchanged.
                applyDrawable(container, new BitmapDrawable(container.getContext().getResources(), (Bitmap) resourceType));
            }
        }
    }

    @Override
    public void onResourceReady(@NonNull ResourceType resourceType, @Nullable Transition<? super ResourceType> transition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resourceType, transition}, this, changeQuickRedirect, false, 31927, new Class[]{Object.class, Transition.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // getView() is the view this target was built with.
        applyResource(getView(), resourceType);
    }

    /**
     * Called when Glide clears or recycles the request, so the old image is replaced by the
     * placeholder before its bitmap can be reused.
     */
    @Override
    public void onResourceCleared(@Nullable Drawable placeholder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{placeholder}, this, changeQuickRedirect, false, 31925, new Class[]{Drawable.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        applyDrawable(getView(), placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 31926, new Class[]{Drawable.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        applyDrawable(getView(), errorDrawable);
    }

}
