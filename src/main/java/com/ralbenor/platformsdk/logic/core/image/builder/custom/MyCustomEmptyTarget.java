/*
 * Glide target that drops every callback, so a request loaded into it shows nothing and its
 * outcome is seen only through request listeners.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.custom;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Uses the inherited no-argument CustomTarget constructor, which asks Glide for the image at its
 * original size.
 */
public class MyCustomEmptyTarget<ResourceType> extends CustomTarget<ResourceType> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResourceReady(@NonNull ResourceType resource, @Nullable Transition<? super ResourceType> transition) {

    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {

    }
}
