/*
 * Banner image loader that treats each banner item's path as a URL string and shows it through the
 * shared image loader as a rounded image.
 */
package com.ralbenor.module_content.mvp.view.home.logic;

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
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // When the hot-patch redirect reports this call as handled, the patched code has already
        // run, so the local body is skipped.
        if (PatchProxy.proxy(new Object[]{context, path, imageView}, this, changeQuickRedirect, false, 25839, new Class[]{Context.class, Object.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A path that is not a String throws ClassCastException here; a null path passes through
        // as a null URL.
        String url = (String) path;
        ImageLoaderV4.getInstance().displayRoundImage(context,url,imageView, Color.parseColor("#F0F0F0"),40, RoundedCornersTransformation.CornerType.ALL);
    }
}
