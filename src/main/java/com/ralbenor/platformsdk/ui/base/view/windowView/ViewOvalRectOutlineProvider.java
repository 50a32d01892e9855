/*
 * Supplies an oval outline for a view: the bounds given to the constructor, or, when those are
 * null, a circle computed on each call from the size of the view's global visible rect. Odd sizes
 * lose a pixel to integer division.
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
public class ViewOvalRectOutlineProvider extends ViewOutlineProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Rect bounds;

    public ViewOvalRectOutlineProvider(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (PatchProxy.proxy(new Object[]{view, outline}, this, changeQuickRedirect, false, 33271, new Class[]{View.class, Outline.class}, Void.TYPE).isSupported) {
            return;
        }

        // A local copy, so computed bounds never replace the null field and are recomputed after
        // every resize.
        Rect bounds = this.bounds;
        if (bounds == null) {
            // centered square inside the view's visible area
            Rect viewRect = new Rect();
            view.getGlobalVisibleRect(viewRect);
            int width = viewRect.right - viewRect.left;
            int height = viewRect.bottom - viewRect.top;
            // Only the visible width and height are used; the result sits at the view's own
            // origin.
            int offW = width / 2;
            int offH = height / 2;
            int right, left, bottom;
            if (width > height) {
                left = offW - offH;
                right = offW + offH;
                bottom = offH * 2;
            } else {
                // A portrait or square view gets a width-sized square centred vertically: 200x300
                // gives offW 100, offH 150, bottom 250 and Rect(0, 50, 200, 250).
                left = 0;
                right = offW * 2;
                bottom = offH + offW;
            }
            // The top edge is the bottom minus the square's side. For 300x200 this gives
            // Rect(50, 0, 250, 200).
            bounds = new Rect(left, bottom - (right - left), right, bottom);
        }
        outline.setOval(bounds);
    }
}
