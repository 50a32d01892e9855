/*
 * Wraps StaggeredGridLayoutManager with an on/off flag for vertical scrolling. canScrollVertically
 * is true only when the flag is set and the parent class would also allow vertical scrolling, and
 * setScrollEnabled can change the flag at any time.
 */
package com.ralbenor.hdphone.mvp.view.product.manage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NoScrollStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    /**
     * Static patch hook read by the PatchProxy.proxy call below; when a patch supports the call,
     * the patch's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts true, so a new manager scrolls like a plain StaggeredGridLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled = true;

    public NoScrollStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoScrollStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18200, new Class[]{}, Boolean.TYPE);
        if (patchProxy.isSupported) {
            return ((Boolean) patchProxy.result).booleanValue();
        }
        // Scrolling is possible only if both the flag and the parent allow it. For example, a
        // horizontal grid stays unscrollable vertically even with the flag set.
        return scrollEnabled && super.canScrollVertically();
    }

    /** The result list turns scrolling off while a filter popup is open over it. */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
