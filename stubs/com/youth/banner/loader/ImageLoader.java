// Stand-in for Banner 1.x's com.youth.banner.loader.ImageLoader (the 1.x API is not served by
// Maven Central): an image loader whose pages are plain ImageViews.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    @Override
    public void displayImage(Context context, Object path, View view) {
        displayImage(context, path, (ImageView) view);
    }

    @Override
    public View createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
