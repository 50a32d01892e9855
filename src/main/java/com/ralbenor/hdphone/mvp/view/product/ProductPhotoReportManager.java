/*
 * Keeps one process-wide list of views and logs each live view's image-loader tag when an error is
 * reported. attachView records a view at most once, matched by identity, and drops references
 * whose views have been collected. reportError walks the same list and writes one debug line per
 * live view, pairing its tag with the throwable. The nested exception pairs a message with a
 * cause.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.view.View;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductPhotoReportManager {

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares one list.
     */
    private static ProductPhotoReportManager instance = new ProductPhotoReportManager();

    public static ProductPhotoReportManager getInstance() {
        return instance;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views are held weakly so recording them never keeps a destroyed screen alive; cleared
     * entries are dropped when attachView scans the list.
     */
    private List<WeakReference<View>> attachedViews = new ArrayList<>();
    /**
     * The tag id read from each view in reportError and written into the logs.
     */
    private int glideTagKey = R.id.glide_custom_view_target_tag;

    public void attachView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15914, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null views are ignored.
        if (view != null) {
            // WeakReference equality is identity, so compare the referenced views
            boolean attached = false;
            for (Iterator<WeakReference<View>> iterator = attachedViews.iterator(); iterator.hasNext(); ) {
                WeakReference<View> reference = iterator.next();
                View attachedView = reference == null ? null : reference.get();
                // Cleared references are removed through the iterator, which avoids a
                // ConcurrentModificationException during the scan.
                if (attachedView == null) {
                    iterator.remove();
                    continue;
                }
                if (attachedView == view) {
                    attached = true;
                    break;
                }
            }
            // Only a view not already listed is added and logged, so attaching the same view twice
            // keeps one entry.
            if (!attached) {
                WeakReference<View> viewWeakReference = new WeakReference<>(view);
                attachedViews.add(viewWeakReference);
                Logger2.d("ProductPhotoReportManager", "glideTagId=>  " + glideTagKey);
                Logger2.d("ProductPhotoReportManager", "attachView => " + view);
            }
        }
    }

    /**
     * 对attach的glide view分别记录tag
     */
    public void reportError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 15915, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Collected views are skipped here but not removed; only attachView prunes them.
        for (WeakReference<View> viewWeakReference : attachedViews) {
            if (viewWeakReference == null || viewWeakReference.get() == null) {
                continue;
            }
            Object tag = viewWeakReference.get().getTag(glideTagKey);
            String s = "tagId=> " + glideTagKey + "viewTag " + tag;
            Logger2.d("ProductPhotoReportManager", "report=> " + s + "  throwable " + throwable);
        }
    }

    /**
     * Checked exception that hands its message and cause straight to Exception.
     */
    public static class GlideTagException extends Exception {

        public GlideTagException(String message, Throwable cause) {
            super(message, cause);
        }
    }

}
