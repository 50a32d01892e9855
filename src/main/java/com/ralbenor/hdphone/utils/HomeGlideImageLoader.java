/*
 * Image loader for the youth banner library that hands each banner image URL to the app's
 * ImageLoaderV4 together with the imgbg drawable. The View overload casts to ImageView and
 * delegates to the typed overload.
 */
package com.ralbenor.hdphone.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.youth.banner.loader.ImageLoader;

public class HomeGlideImageLoader extends ImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        if (!PatchProxy.proxy(new Object[]{context, path, imageView}, this, changeQuickRedirect, false, 19995, new Class[]{Context.class, Object.class, View.class}, Void.TYPE).isSupported) {
            displayImage(context, path, (ImageView) imageView);
        }
    }

    public void displayImage(Context context, Object path, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, path, imageView}, this, changeQuickRedirect, false, 19994, new Class[]{Context.class, Object.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // path must be a String and the view an ImageView; anything else throws
        // ClassCastException.
        String url = (String) path;
        //加载图片
        ImageLoaderV4.getInstance().displayImage(context, url, imageView, R.drawable.imgbg);
    }
}
