/*
 * Banner image loader that draws each picture as a rounded image through the ImageLoaderV4
 * singleton. The overriding View overload casts its view to ImageView and delegates to the
 * ImageView overload, which casts the path to String and passes a fixed placeholder color, a fixed
 * size argument and rounding on all corners.
 */
package com.ralbenor.liveplayermodule.logic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.youth.banner.loader.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageLoader extends ImageLoader {
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, path, imageView}, this, changeQuickRedirect, false, 21486, new Class[]{Context.class, Object.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A path that is not a String throws ClassCastException here.
        ImageLoaderV4.getInstance().displayRoundImage(context, (String) path, imageView, Color.parseColor("#F0F0F0"), 40, RoundedCornersTransformation.CornerType.ALL);
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        if (PatchProxy.proxy(new Object[]{context, path, imageView}, this, changeQuickRedirect, false, 21487, new Class[]{Context.class, Object.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A view that is not an ImageView throws ClassCastException here.
        displayImage(context, path, (ImageView) imageView);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
