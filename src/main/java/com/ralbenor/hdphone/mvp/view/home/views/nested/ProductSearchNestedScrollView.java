/*
 * Stacks a header, a tab strip and a content area in a FrameLayout and lets a nested-scrolling
 * descendant drive this view's own vertical scroll. Upward pre-scroll deltas are consumed until
 * scrollY reaches stickyOffset, and downward ones until scrollY is back at 0; the descendant gets
 * whatever is left. stickyOffset is recomputed on every layout from contentView's top, or from
 * tabView's top while contentView is GONE. As a nested child it forwards the start and stop of
 * each accepted scroll to its own ancestors through childHelper. Every method except the
 * constructors and onFinishInflate first calls PatchProxy and returns early when the result
 * reports isSupported.
 */
package com.ralbenor.hdphone.mvp.view.home.views.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Sits between a scrolling descendant and its own ancestors: as a parent it takes vertical
 * pre-scroll deltas and moves itself until the sticky offset is reached, and as a child it
 * forwards start and stop calls upward. headerView, tabView and contentView are its first three
 * children, taken when it is inflated; the measure and layout passes need all three.
 */
public class ProductSearchNestedScrollView extends FrameLayout implements NestedScrollingParent2, NestedScrollingChild2 {
    /**
     * Shared by all instances and passed to each PatchProxy.proxy call, together with that
     * method's own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Records the axes accepted from a descendant in onNestedScrollAccepted and answers
     * getNestedScrollAxes.
     */
    private NestedScrollingParentHelper parentHelper;
    /**
     * Carries this view's role as a nested-scrolling child: start, stop, parent lookup and scroll
     * dispatch to its ancestor.
     */
    private NestedScrollingChildHelper childHelper;
    private View headerView;
    private View tabView;
    private View contentView;
    /**
     * 滚动的布局
     */
    private View nestedScrollTarget;
    /**
     * Largest scrollY that onNestedPreScroll will scroll to. It is set in onLayout and stays 0
     * before the first layout, so no upward delta is consumed until then.
     */
    private int stickyOffset = 0;
    /**
     * Copy of getScrollY, read again at the start and end of each pre-scroll.
     */
    private int scrollOffset = 0;

    /**
     * The shorter constructors chain to the three-argument one, so initHelpers runs on every
     * construction path.
     */
    public ProductSearchNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public ProductSearchNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductSearchNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helpers must exist before any nested-scrolling call reaches this view.
        initHelpers();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Indices follow the order in which children were added, so the layout must list header,
        // tab strip and content in that order. getChildAt returns null for a missing index.
        headerView = getChildAt(0);
        tabView = getChildAt(1);
        contentView = getChildAt(2);
    }

    private void initHelpers() {
        // When a replacement reports isSupported, neither helper is created here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        parentHelper = new NestedScrollingParentHelper(this);
        // childHelper is assigned before the next line because the setNestedScrollingEnabled
        // override writes through it.
        childHelper = new NestedScrollingChildHelper(this);
        // With nested scrolling disabled, childHelper.startNestedScroll finds no ancestor, so the
        // forwarding in onNestedScrollAccepted does nothing until it is enabled again.
        setNestedScrollingEnabled(false);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 12999, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // FrameLayout positions the children first, so the tops read below belong to this layout
        // pass.
        super.onLayout(changed, left, top, right, bottom);
        int headerTop = headerView.getTop();
        int tabViewTop = tabView.getTop();
        int contentViewTop = contentView.getTop();
        // Only GONE switches to tabView; an INVISIBLE contentView still supplies its top. Example:
        // contentView top 600 gives stickyOffset 600, and scrolling to 600 brings contentView's
        // top edge to this view's top.
        if (contentView.getVisibility() == View.GONE) {
            stickyOffset = tabView.getTop();
        } else {
            stickyOffset = contentView.getTop();
        }
        Logger2.d("ProductSearchView", " 距离顶部的距离 " + headerTop + " -- " + tabViewTop + " -- " + contentViewTop);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 13000, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // measureChild subtracts only this view's padding from the given specs. super.onMeasure
        // then measures the children again and sets this view's own size.
        measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        measureChild(tabView, widthMeasureSpec, heightMeasureSpec);
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        Logger2.d("ProductSearchView", " 高度 " + headerView.getMeasuredHeight() + " -- " + tabView.getMeasuredHeight() + " -- " + contentView.getMeasuredHeight());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13001, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Affects only this view's role as a child; accepting scrolls from descendants is not
        // gated by it.
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13002, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{child, target, new Integer(axes), new Integer(type)}, this
                , changeQuickRedirect, false, 13003, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        nestedScrollTarget = target;
        Log.d("ProductSearchView", "Parent onStartNestedScroll  child" + child);
        return true;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{child, target, new Integer(nestedScrollAxes)}, this
                , changeQuickRedirect, false, 13004, new Class[]{View.class, View.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        nestedScrollTarget = target;
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        if (PatchProxy.proxy(new Object[]{child, target, new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 13005, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        nestedScrollTarget = target;
        // Registers the accepted axes first, then starts a vertical nested scroll upward with the
        // same type, whatever axes the descendant asked for.
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(type)}, this, changeQuickRedirect, false, 13006, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.d("ProductSearchView", "Parent onStopNestedScroll  type " + type);
        Logger2.d("ProductSearchView", "onStopNestedScroll " + target + "  type " + type);
        // Clears parentHelper's record and stops the upward scroll of the same type. The target
        // reference is kept after the stop.
        parentHelper.onStopNestedScroll(target, type);
        stopNestedScroll(type);
        nestedScrollTarget = target;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, 13008, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The legacy entry is treated as a touch scroll.
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // The type is not read in the body, so touch and fling deltas are handled alike. Only
        // consumed[1] is written, and only when a nonzero delta is taken.
        if (PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 13007, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // scrollOffset follows this view's own scroll position, so only the part of dy that
        // this view can actually move by is consumed.
        scrollOffset = getScrollY();
        if (dy < 0) {
            Logger2.d("ProductSearchView", "在往 下 滑动");
            // A downward delta is consumed only up to this view's current scroll, so the inner
            // target gets the rest once this view is back at 0.
            int delta = Math.max(dy, -scrollOffset);
            // Example: scrollY 120 and dy -200 give delta max(-200, -120) = -120. consumed[1]
            // becomes -120 and the view scrolls to 0, leaving -80 for the target. At scrollY 0 the
            // delta is 0 and nothing is consumed.
            if (delta != 0) {
                consumed[1] = delta;
                scrollBy(0, delta);
            }
        } else if (dy > 0) {
            Logger2.d("ProductSearchView", "在往 上 滑动");
            // consume upward scrolling until the sticky position is reached
            if (scrollOffset < stickyOffset) {
                int delta = Math.min(dy, stickyOffset - scrollOffset);
                consumed[1] = delta;
                scrollBy(0, delta);
                Logger2.d("ProductSearchView", "消耗了dy : " + delta);
                if (nestedScrollTarget != null) {
                    nestedScrollTarget.canScrollVertically(dy);
                }
            }
        }
        // Read back from the view rather than computed, since scrollTo may clamp the requested
        // position.
        scrollOffset = getScrollY();


    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 13009, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.d("ProductSearchView", "Parent onNestedScroll dxConsumed : " + dxConsumed + " 消耗掉的距离 dyConsumed : " + dyConsumed + "  dxUnconsumed : " + dxUnconsumed + "  dyUnconsumed : " + dyUnconsumed + "  type : " + type);
    }

    @Override
    public int getNestedScrollAxes() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13010, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Returns the axes recorded when the scroll was accepted.
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 13011, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Log.d("ProductSearchView", "Child startNestedScroll type : " + type);
        // Returns false while nested scrolling is disabled, as set in initHelpers.
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 13012, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.d("ProductSearchView", "Child stopNestedScroll ");
        // Ends the upward scroll of the given type only; another type started separately stays
        // active.
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 13013, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Log.d("ProductSearchView", "Child hasNestedScrollingParent ");
        // Asks childHelper whether an ancestor accepted a scroll of this type.
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 13014, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Log.d("ProductSearchView", "Child dispatchNestedScroll ");
        // Passes the values unchanged to the ancestor found by startNestedScroll.
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow}, this, changeQuickRedirect, false, 13016, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The legacy entry is treated as a touch scroll.
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy), consumed, offsetInWindow, new Integer(type)}, this, changeQuickRedirect, false, 13015, new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Logger2.d("ProductSearchView", "dispatchNestedPreScroll  dy : " + dy);
        // Returns true without writing consumed or offsetInWindow and without reaching any
        // ancestor through childHelper.
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 13017, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Negative y is clamped to 0, so scrollBy calls, including those from onNestedPreScroll,
        // never move above the top. There is no upper bound here; the sticky limit is enforced
        // only in onNestedPreScroll.
        super.scrollTo(x, (y < 0) ? 0 : y);
    }


}
