/*
 * Tracks zoom changes on the product image. Each scale change is copied into the shared helper
 * together with the view's current minimum scale. The top-height listener is then told that the
 * image is at its top when the scale is within 0.01 of that minimum. Center changes are ignored.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import android.graphics.PointF;

import com.ralbenor.hdphone.photoview.PhotoViewAttacher;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zlj.subsamplingscaleimageview.subview.SubsamplingScaleImageView;

public class ProductImageScaleStateListener implements SubsamplingScaleImageView.OnStateChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    PhotoViewAttacher.ITopHeightListener topHeightListener;
    ProductImageLoadHelper helper;
    SubsamplingScaleImageView imageView;

    @Override
    public void onScaleChanged(float scale, int origin) {
        if (PatchProxy.proxy(new Object[]{new Float(scale), new Integer(origin)}, this, changeQuickRedirect, false, 17969, new Class[]{Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug("ProductImageLoadHelper", "onScaleChanged scale : " + scale);
        helper.scale = scale;
        // Read fresh from the view on every change rather than cached.
        helper.minScale = imageView.getMinScale();
        // For example, minScale 1.0 and scale 1.005 differ by 0.005, so top is true. A scale of
        // 1.2 gives false.
        boolean top = helper.scale - helper.minScale < 0.01;
        topHeightListener.onTopChanged(top);
    }

    @Override
    public void onCenterChanged(PointF newCenter, int origin) {

    }
}
