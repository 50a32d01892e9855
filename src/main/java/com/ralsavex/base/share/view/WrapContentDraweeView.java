/*
 * Drawee view that resizes itself to the loaded image: setImageURI builds a controller with a
 * shared listener, and the listener copies the pixel size and aspect ratio of each intermediate
 * and final image into the view's layout.
 */
package com.ralsavex.base.share.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;

/**
 * Business: 帮助图片长宽自适应的DraweeView
 */
public class WrapContentDraweeView extends ZZSimpleDraweeView {

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    @Override
    public void setImageURI(Uri uri, @Nullable Object caller) {
        // Reuses the view's controller builder and passes the current controller as the old one,
        // so that the builder can reuse it.
        PipelineDraweeControllerBuilder controllerBuilder = (PipelineDraweeControllerBuilder) getControllerBuilder();
        setController(controllerBuilder.setControllerListener(listener).setCallerContext(caller).setUri(uri).setOldController(getController()).build());
    }

    /**
     * Both callbacks resize, so a progressive image updates the size at each intermediate step and
     * again with the final image.
     */
    private final ControllerListener listener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            updateSizeFromImage(imageInfo);
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            updateSizeFromImage(imageInfo);
        }
    };

    /**
     * A null image info leaves the size unchanged. Layout params must already exist, for example
     * from being added to a parent. For a 300x200 image the ratio is 1.5, and a height of 0 makes
     * the float division give Infinity or NaN.
     */
    void updateSizeFromImage(@Nullable final ImageInfo imageInfo) {
        if (imageInfo != null) {
            getLayoutParams().width = imageInfo.getWidth();
            getLayoutParams().height = imageInfo.getHeight();
            setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }

}
