package com.zlj.subsamplingscaleimageview.subview;

import android.net.Uri;

/**
 * The app's image source for its zoomable image view: a resource or a URI, handed on to the
 * subsampling-scale-image-view library's own source.
 */
public final class ImageSource {

    private final com.davemorrissey.labs.subscaleview.ImageSource source;

    private ImageSource(com.davemorrissey.labs.subscaleview.ImageSource source) {
        this.source = source;
    }

    public static ImageSource resource(int resId) {
        return new ImageSource(com.davemorrissey.labs.subscaleview.ImageSource.resource(resId));
    }

    public static ImageSource uri(Uri uri) {
        return new ImageSource(com.davemorrissey.labs.subscaleview.ImageSource.uri(uri));
    }

    com.davemorrissey.labs.subscaleview.ImageSource toLibrarySource() {
        return source;
    }
}
