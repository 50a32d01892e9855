/*
 * Keeps an activity's content above the soft keyboard. install builds an instance that registers a
 * global layout listener on the first child of the content frame. On each layout, resizeContent
 * checks whether the visible window height changed. If so, it sets that child's height to the
 * visible area or back to the full root height and requests layout. The listener holds the only
 * reference to the instance, which keeps it alive as long as the view keeps the listener.
 */
package com.ralbenor.platformsdk.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FullScreenKeywordUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int previousHeight;

    private FullScreenKeywordUtils(Activity activity, boolean isFullScreen) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34003, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                resizeContent(activity, isFullScreen);
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void install(Activity activity, boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33999, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Failures while building, such as a missing content child or params that are not
        // FrameLayout.LayoutParams, are printed and swallowed.
        try {
            new FullScreenKeywordUtils(activity, isFullScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getVisibleHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34001, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    private void resizeContent(Activity activity, boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34000, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int h = getVisibleHeight();
        if (h != previousHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int heightDiff = rootHeight - h;
            int off = isFullScreen ? ScreenUtils.getStatusBarHeight(activity) : 0;
            // The keyboard counts as open when it hides more than a quarter of the root. Example:
            // root 2000 and visible 1200 give diff 800 > 500, so height is 1200 plus the status
            // bar height in full screen; visible 1940 gives diff 60, so height goes back to 2000.
            if (heightDiff > rootHeight / 4) {
                contentLayoutParams.height = rootHeight - heightDiff + off;
            } else {
                contentLayoutParams.height = rootHeight;
            }
            contentView.requestLayout();
            previousHeight = h;
        }
    }
}
