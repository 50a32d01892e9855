/*
 * Handles a double tap on the product image by storing the new scale in the shared
 * ProductImageLoadHelper and telling the top-height listener whether the image counts as at its
 * top.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import com.ralbenor.hdphone.photoview.PhotoViewAttacher;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zlj.subsamplingscaleimageview.subview.SubsamplingScaleImageView;

public class ProductImageDoubleTapListener implements SubsamplingScaleImageView.OnDoubleTapListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    PhotoViewAttacher.ITopHeightListener topHeightListener;
    ProductImageLoadHelper helper;

    @Override
    public void onDoubleTap(float scale) {
        if (PatchProxy.proxy(new Object[]{new Float(scale)}, this, changeQuickRedirect, false, 17970, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This is the same field ProductImageScaleStateListener writes on scale changes, so the
        // helper keeps whichever event came last.
        helper.scale = scale;
        // Uses a fixed threshold instead of minScale; e.g. 2.5 reports false, 2.0 reports true.
        boolean top = helper.scale <= 2.4;
        topHeightListener.onTopChanged(top);
        Logger2.debug("ProductImageLoadHelper", "double tap scale : " + scale);
    }
}
