/*
 * Grid layout manager whose scrolling can be switched off per axis at runtime. Both flags start
 * true and are read on every canScroll query, so a setter call takes effect on the next touch or
 * scroll request. An axis scrolls only when its flag is set and the grid's own orientation allows
 * it.
 */
package com.ralbenor.platformsdk.ui.base.view.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScrollControlGridLayoutManager extends GridLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean verticalScrollEnabled = true;

    private boolean horizontalScrollEnabled = true;

    public ScrollControlGridLayoutManager(Context context, int column) {
        super(context, column);
    }

    public void setHorizontalScrollEnabled(boolean enable) {
        // Not applied until RecyclerView next asks canScrollHorizontally; no relayout or request
        // is triggered here.
        horizontalScrollEnabled = enable;
    }

    public void setVerticalScrollEnabled(boolean enable) {
        this.verticalScrollEnabled = enable;
    }

    @Override
    public boolean canScrollHorizontally() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 32985, new Class[0],Boolean.TYPE);
        // If a Robust patch supplies the answer, it replaces the flag check below.
        if(result.isSupported) return (Boolean) result.result;
        // ANDing with super keeps the orientation rule: setting the flag true on a vertical grid
        // still yields false.
        return horizontalScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 32986, new Class[0],Boolean.TYPE);
        if(result.isSupported) return (Boolean) result.result;
        // Example: with a vertical grid and the flag false, this returns false, so drags and
        // scrollBy calls along the vertical axis are ignored.
        return verticalScrollEnabled && super.canScrollVertically();
    }
}
