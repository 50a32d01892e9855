/*
 * Turns a plain view click into a photo-view tap. onClick forwards to the held tap listener with
 * the held image view and a fixed tap point of (0, 0), between click-tracking enter and exit
 * calls.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import android.view.View;

import com.ralbenor.hdphone.photoview.PhotoViewAttacher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.zlj.subsamplingscaleimageview.subview.SubsamplingScaleImageView;

@NBSInstrumented
public class ProductImageClickTapBridge implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    PhotoViewAttacher.OnViewTapListener tapListener;
    SubsamplingScaleImageView imageView;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // When a patch handles the call, the exit call still runs before returning, so every enter
        // stays paired with an exit.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17968, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Both fields have to be set before the first click. The click's own position is not
        // passed on.
        tapListener.onViewTap(imageView, 0, 0);
        NBSActionInstrumentation.onClickEventExit();
    }
}
