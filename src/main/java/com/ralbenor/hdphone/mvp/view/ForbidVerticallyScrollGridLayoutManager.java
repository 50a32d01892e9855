/*
 * GridLayoutManager whose scrolling in each direction can be switched off through two flags set at
 * construction. Each canScroll method first defers to the Robust PatchProxy and otherwise reports
 * scrolling only when its flag is on and the grid itself can scroll that way.
 */
package com.ralbenor.hdphone.mvp.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ForbidVerticallyScrollGridLayoutManager extends GridLayoutManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When false, canScrollVertically reports false, so the RecyclerView will not scroll this grid
     * vertically.
     */
    private boolean verticalScrollEnabled;
    /**
     * 横向滚动是否可用，默认：false。
     * 不可用时，设置滚动距离将被忽略。
     */
    private boolean horizontalScrollEnabled;

    @Override
    public boolean canScrollHorizontally() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9264, new Class[0], Boolean.TYPE);
        // The super call is true only for a horizontal orientation, so on the default vertical
        // grid this returns false whatever the flag says.
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : this.horizontalScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9263, new Class[0], Boolean.TYPE);
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : this.verticalScrollEnabled && super.canScrollVertically();
    }

    /**
     * Leaves both scroll flags at their default false.
     */
    protected ForbidVerticallyScrollGridLayoutManager() {
        super(null, 0);
    }

    /**
     * GridLayoutManager(Context, int) lays out vertically, so verticalScrollEnabled decides
     * scrolling unless the orientation is changed later.
     */
    public ForbidVerticallyScrollGridLayoutManager(Context context, int spanCount, boolean verticalScrollEnabled, boolean horizontalScrollEnabled) {
        super(context, spanCount);
        this.verticalScrollEnabled = verticalScrollEnabled;
        this.horizontalScrollEnabled = horizontalScrollEnabled;
    }

}
