/*
 * Supplies a rounded-rectangle outline with a fixed radius, using the constructor's bounds when
 * they are non-null and otherwise a rect sized to the view's global visible area, measured on
 * every getOutline call.
 */
package com.ralbenor.platformsdk.ui.base.view.windowView;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ViewRoundRectOutlineProvider extends ViewOutlineProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Rect bounds;
    private float radius;

    public ViewRoundRectOutlineProvider(float radius, Rect bounds) {
        this.radius = radius;
        this.bounds = bounds;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (PatchProxy.proxy(new Object[]{view, outline}, this, changeQuickRedirect, false, 33272, new Class[]{View.class, Outline.class}, Void.TYPE).isSupported) {
            return;
        }
        Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        // Outline coordinates are local to the view, so only the visible width and height are
        // kept: a 300x200 view at screen (40, 100) gives Rect(0, 0, 300, 200).
        Rect defBounds = new Rect(0, 0, viewRect.right - viewRect.left - 0, viewRect.bottom - viewRect.top - 0);
        outline.setRoundRect(bounds != null ? bounds : defBounds, radius);
    }
}
