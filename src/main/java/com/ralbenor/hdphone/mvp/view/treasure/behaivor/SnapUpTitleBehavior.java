/*
 * Slides a title view vertically in step with a TwinklingRefreshLayout inside a CoordinatorLayout.
 * CoordinatorLayout calls layoutDependsOn to bind the title to that layout, then calls
 * onDependentViewChanged each time the layout moves. That method maps the layout's top position to
 * the title's translation, using a distance it captures on the first call.
 */
package com.ralbenor.hdphone.mvp.view.treasure.behaivor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralbenor.platformsdk.util.Logger2;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SnapUpTitleBehavior extends CoordinatorLayout.Behavior<View> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gap between the dependency's top and the title's height, as measured by
     * onDependentViewChanged. It stays 0, and is measured again on each call, until a non-zero gap
     * is seen.
     */
    private float snapDistance;
    private String logTag = "SnapUpTitleBehavior";

    public SnapUpTitleBehavior() {}

    public SnapUpTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, child, dependency}, this, changeQuickRedirect, false, 18703, new Class[]{CoordinatorLayout.class, View.class, View.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Logger2.debug(logTag, "layoutDependsOn dependency = " + dependency.getClass());
        return dependency instanceof TwinklingRefreshLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, child, dependency}, this, changeQuickRedirect, false, 18704, new Class[]{CoordinatorLayout.class, View.class, View.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Logger2.debug(logTag, "onDependentViewChanged");
        if (snapDistance == 0) {
            // 首次回调时记录依赖视图与标题之间的初始距离
            snapDistance = (dependency.getY() - child.getHeight());
        }

        // Example: the title is 100 tall and the dependency starts at y 400, so snapDistance is
        // 300 and the title sits at -100. At y 250 the gap is 150, the ratio is 0.5 and the
        // translation is -50. At y 100 or above the gap clamps to 0, so the title rests at
        // translation 0. The guard on the next line keeps a zero snapDistance from being used as a
        // divisor.
        float scale = dependency.getY() - child.getHeight();
        if (scale < 0) {
            scale = 0;
        }
        float ratio = snapDistance == 0 ? 0 : scale / snapDistance;
        child.setTranslationY(-ratio * child.getHeight());

        return true;
    }
}
