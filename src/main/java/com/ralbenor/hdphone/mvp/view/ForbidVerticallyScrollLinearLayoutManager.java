/*
 * LinearLayoutManager whose horizontal and vertical scrolling can each be switched off by a flag
 * given at construction. Each canScroll method first defers to the Robust PatchProxy, and
 * otherwise needs both its flag and the manager's own orientation check to be true.
 */
package com.ralbenor.hdphone.mvp.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ForbidVerticallyScrollLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean horizontalScrollEnabled;
    private boolean verticalScrollEnabled;

    @Override
    public boolean canScrollHorizontally() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9266, new Class[0], Boolean.TYPE);
        // The super call is true only for a horizontal orientation, so on the default vertical
        // list this returns false even if the flag is on.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : this.horizontalScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9265, new Class[0], Boolean.TYPE);
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : this.verticalScrollEnabled && super.canScrollVertically();
    }

    /**
     * Parameters come vertical first, then horizontal, the reverse of the field order, and
     * LinearLayoutManager(Context) starts out vertical.
     */
    public ForbidVerticallyScrollLinearLayoutManager(Context context, boolean verticalScrollEnabled,boolean horizontalScrollEnabled) {
        super(context);
        this.verticalScrollEnabled = true;
        this.horizontalScrollEnabled = true;
        // These assignments give the final flag values, replacing the true set just above.
        this.horizontalScrollEnabled = horizontalScrollEnabled;
        this.verticalScrollEnabled = verticalScrollEnabled;
    }

}
