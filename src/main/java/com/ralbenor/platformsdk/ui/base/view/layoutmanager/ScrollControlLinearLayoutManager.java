/*
 * Linear layout manager with per-axis switches that can freeze scrolling, for instance while
 * content must stay put. The setters only store booleans; the two canScroll overrides read them on
 * each query and combine them with the orientation check of LinearLayoutManager.
 */
package com.ralbenor.platformsdk.ui.base.view.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScrollControlLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both default to true, so an untouched instance behaves exactly like a plain
     * LinearLayoutManager.
     */
    private boolean verticalScrollEnabled = true;
    private boolean horizontalScrollEnabled = true;

    public ScrollControlLinearLayoutManager(Context context) {
        super(context);
    }

    public void setHorizontalScrollEnabled(boolean enable) {
        horizontalScrollEnabled = enable;
    }

    public void setVerticalScrollEnabled(boolean enable) {
        verticalScrollEnabled = enable;
    }

    @Override
    public boolean canScrollHorizontally() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 32987, new Class[0],Boolean.TYPE);
        if(result.isSupported) return (Boolean) result.result;
        // True only when scrolling is enabled and the orientation is horizontal; a vertical list
        // returns false whatever the flag says.
        return horizontalScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false, 32988, new Class[0],Boolean.TYPE);
        if(result.isSupported) return (Boolean) result.result;
        // Disabling this on a vertical list blocks finger and programmatic scrolling alike, since
        // both consult this check.
        return verticalScrollEnabled && super.canScrollVertically();
    }
}
