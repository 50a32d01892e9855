/*
 * Loads an image from a URL and sets it as a View's background, scaled to the view's size, with
 * the caller's fallback Drawable used on every failure path. The request goes through
 * ImageLoaderV4 into a Glide CustomViewTarget bound to the view. Glide then calls either
 * onLoadFailed or onResourceReady; the latter posts a runnable to the view, and that runnable
 * reads the view's width and height when it runs. A view tagged "new_icon" is left untouched when
 * the config token equals "3".
 */
package com.ralbenor.hdphone.mvp.view.home.helper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BitmapTools;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeDownLoadUrlHelper {
    private static String TAG = HomeDownLoadUrlHelper.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void loadViewBackground(@NonNull final View view, @NonNull String url, @NonNull final Drawable fallback) {
        if (PatchProxy.proxy(new Object[]{view, url, fallback}, null, changeQuickRedirect, true, 12191, new Class[]{View.class, String.class, Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        // This early return leaves the view's current background in place; no fallback is set and
        // no load starts.
        if ("3".equals(ConfigInfoHelper.instance.getMobileToken()) && "new_icon".equals(view.getTag())) {
            Logger2.log(TAG, "tag = new_icon");
            return;
        }


        // The anonymous target captures the view and fallback, so each call builds its own target,
        // and only its callbacks change the background after this point.
        CustomViewTarget<View, Drawable> target = new CustomViewTarget<View, Drawable>(view) {
            // Left empty, so when Glide clears the target the background already set stays on the
            // view.
            @Override
            public void onResourceCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 12192, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed load always shows the caller's fallback and ignores errorDrawable.
                view.setBackground(fallback);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 12194, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                setResourceBackground(resource, transition);
            }

            /**
             * 将图片缩放到视图尺寸后设为背景，失败时使用默认背景
             */
            protected void setResourceBackground(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 12193, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(TAG, "resource ");
                // Posting queues the scaling on the view's thread, so the width and height used
                // are the ones the view has when the runnable runs, not at callback time.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12195, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Only BitmapDrawable results are scaled; any other Drawable type gets the
                        // fallback instead.
                        if (resource instanceof BitmapDrawable) {
                            // Scales to exactly the view's current width and height, with the
                            // boolean passed through to BitmapTools unchanged; a null result falls
                            // through to the fallback.
                            Bitmap bitmap = BitmapTools.scaleBitmap(((BitmapDrawable) resource).getBitmap(), view.getWidth(), view.getHeight(), false);
                            if (bitmap != null) {
                                BitmapDrawable drawable = new BitmapDrawable(view.getContext().getResources(), bitmap);
                                Logger2.log(TAG, "setTopSearchBackground resource " +
                                        "width = " + drawable.getIntrinsicWidth() +
                                        " ,height = " + drawable.getIntrinsicHeight() +
                                        " width = " + view.getWidth() +
                                        " height = " + view.getHeight());

                                view.setBackgroundColor(Color.TRANSPARENT);
                                view.setBackground(drawable);
                            } else {
                                view.setBackground(fallback);
                            }
                        } else
                            view.setBackground(fallback);
                    }
                });

            }
        };
        // Starts the load. A successful image is applied only inside the posted runnable, so this
        // method always returns before the scaled background is set.
        ImageLoaderV4.getInstance().downDrawableFromCache(view.getContext(), url, target);
    }
}
