// Stand-in for Banner 1.x's com.youth.banner.loader.ImageLoaderInterface (the 1.x API is not
// served by Maven Central): puts one banner image into its view.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, View view);

    View createImageView(Context context);
}
