/*
 * Hosts a top header, an indicator and a pager, which it finds by ID after inflation, and acts as
 * a nested-scrolling parent for its descendants. It accepts and logs every nested scroll start.
 * Its typed pre-scroll and post-scroll callbacks consume nothing, so the scrolling child keeps the
 * whole distance, and flings are also left to the child. onSizeChanged records the top layout's
 * height, which relies on onFinishInflate having bound topLayout first. Most overrides first ask
 * PatchProxy whether a replacement body is registered through changeQuickRedirect, and return
 * early if so.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineContentStickLayout extends LinearLayout implements NestedScrollingParent2 {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MagicIndicator indicator;
    private RelativeLayout topLayout;
    private ViewPager viewPager;
    /**
     * Measured height of topLayout in pixels, refreshed on each size change.
     */
    private int topHeight;

    public MineContentStickLayout(Context context) {
        this(context, null);
    }

    public MineContentStickLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineContentStickLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Leaves consumed untouched, so the nested child scrolls by the full dy and this layout never
     * moves ahead of it.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
    }

    /**
     * Returns true for every axis and scroll type, so any descendant's nested scroll is accepted
     * and the remaining callbacks are routed here.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{child, target, new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 26884, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        Logger2.log("MineContentStickLayout", "onStartNestedScroll");
        return true;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {

        if (PatchProxy.proxy(new Object[]{child, target, new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 26885, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        Logger2.log("MineContentStickLayout", "onNestedScrollAccepted");
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {

        if (PatchProxy.proxy(new Object[]{target, new Integer(type)}, this, changeQuickRedirect, false, 26886, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        Logger2.log("MineContentStickLayout", "onStopNestedScroll");
    }

    /**
     * Distance the child could not use is ignored, so reaching the end of the child's content does
     * not move this layout either.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {


    }


    @Override
    public void onFinishInflate() {


        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26882, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Children exist only after super.onFinishInflate, so the lookups must follow it;
        // onSizeChanged depends on topLayout being found here.
        super.onFinishInflate();
        topLayout = findViewById(R.id.topicpage_top);
        indicator = findViewById(R.id.topicpage_indicator);
        viewPager = findViewById(R.id.pagicpage_viewpager);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 26888, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onSizeChanged(w, h, oldw, oldh);
        // onSizeChanged runs during layout, after the children have been measured, so the measured
        // height is already current at this point.
        topHeight = topLayout.getMeasuredHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 26883, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Declines every fling so the child flings on its own; unlike its neighbours, this method has
     * no PatchProxy check.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    /**
     * Legacy callback without a scroll type: after the patch check it falls back to LinearLayout's
     * default handling rather than the empty typed overload above.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        if (PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, 26887, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }

        super.onNestedPreScroll(target, dx, dy, consumed);
    }
}
