package com.zlj.subsamplingscaleimageview.subview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's zoomable, tiled image view (product photos): the subsampling-scale-image-view library's
 * view, taking the app's {@link ImageSource}.
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {

    /** Told the new scale when a double tap zooms the image. */
    public interface OnDoubleTapListener {
        void onDoubleTap(float scale);
    }

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setImage(ImageSource imageSource) {
        setImage(imageSource.toLibrarySource());
    }
}
