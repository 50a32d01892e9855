/*
 * Vertical list that acts as the nested-scrolling parent for scrollable children inside its items,
 * splitting each vertical drag between itself and the child. The child that last reported a nested
 * scroll is kept in childView. For upward drags, onNestedPreScroll moves the parent first. The
 * parent only moves down once the child reports it cannot scroll further up. Meanwhile
 * dispatchNestedPreScroll sends downward drags to the remembered child until ScrollHelper.isAtTop
 * says it is at its top. Subclasses limit upward parent movement through canScrollChild, and only
 * the vertical axis is accepted.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.utils.ScrollHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * <p>
 * 首页嵌套滑动父容器
 */
public class ParentRecyclerView extends RecyclerView implements NestedScrollingParent2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ParentRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // When PatchProxy reports the call as supported, it has handled it and the body below is
        // skipped; the same guard opens most methods in these files.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12570, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Turned off so this list does not offer its own scrolls to nested-scrolling ancestors; it
        // only plays the parent role.
        setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setInitialPrefetchItemCount(2);
        setLayoutManager(layoutManager);
    }

    /**
     * Child that last took part in a nested scroll, set by onNestedPreScroll, onNestedScroll and
     * onStopNestedScroll and read by dispatchNestedPreScroll; it stays set after the gesture ends
     * and is never cleared here.
     */
    private View childView;

    /**
     * 子类可覆写：返回 true 时，父容器上滑的距离以该 View 的顶部位置为限
     */
    public boolean canScrollChild(View childView) {
        // The default false keeps lastDiff at 0 in onNestedPreScroll, so the parent never scrolls
        // up by itself; a subclass returning true lets it scroll up until that view's top reaches
        // the parent's top.
        return false;
    }


    /*
     * onStartNestedScroll child     包含发起滚动的 View 的直接子 View
     * onStartNestedScroll target    发起嵌套滚动的 View
     * */
    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Older overload with the same rule as the typed one: a scroll that includes the vertical
        // axis is accepted, and a horizontal-only one is declined so the child handles it alone.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }


    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {

    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (PatchProxy.proxy(new Object[]{target, type}, this, changeQuickRedirect, false, 12573, new Class[]{View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("ParentRecyclerView", "onStopNestedScroll " + type);
        // Remembering the target here lets a later downward movement routed through
        // dispatchNestedPreScroll be handed back to this child.
        this.childView = target;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        Object[] moreParams = new Object[]{dx, dy, consumed, offsetInWindow, type};
        ChangeQuickRedirect localRedirect = changeQuickRedirect;
        Class<?>[] paramsType = new Class[]{Integer.TYPE, Integer.TYPE, int[].class, int[].class, Integer.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(moreParams, this, localRedirect, false, 12574, paramsType, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        //判断childView 不为空并且为向下滚动
        if (childView != null && dy < 0) {
            //判断childView是否可以向下滑动
            boolean isChildAtTop = ScrollHelper.isAtTop(childView);
            // While the remembered child is not at its top, the whole downward dy is marked
            // consumed and applied to the child directly, so the parent stays put; for example, dy
            // -40 scrolls the child by -40 and sets consumed[1] to -40. Once the child is at the
            // top, the call falls through to RecyclerView's own handling.
            if (!isChildAtTop) {
                consumed[1] = dy;
                childView.scrollBy(0, dy);
                return true;
            }
        }
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 12572, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * @param target   当前处理滑动事件的 View
     * @param dx       -本次将要滑动的水平距离
     * @param dy       -本次将要滑动的竖直距离
     * @param consumed -parent 消费掉的dx, dy
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        Object[] moreParams = new Object[]{target, dx, dy, consumed, type};
        ChangeQuickRedirect localRedirect = changeQuickRedirect;
        Class<?>[] paramsType = new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE};
        if (PatchProxy.proxy(moreParams, this, localRedirect, false, 12575, paramsType, Void.TYPE).isSupported) {
            return;
        }
        // The target becomes the active child before deciding which view moves.
        this.childView = target;
        // Upper bound for upward parent scroll in this event: the top of the last visible item
        // when canScrollChild accepts it, otherwise 0.
        int lastDiff = 0;
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            final View lastVisibleView = layoutManager.findViewByPosition(lastVisiblePosition);
            if (canScrollChild(lastVisibleView)) {
                lastDiff = lastVisibleView.getTop();
            }
        }
        if (dy > 0) {//手指向上划,Parent上滑
            // Only when the parent still has content below; otherwise consumed is left untouched
            // and the child scrolls by the full dy.
            if (canScrollVertically(1)) {
                // Clamp so the parent stops when the last visible item's top reaches the parent's
                // top. With lastDiff 120, dy 50 scrolls by 50 and dy 200 by 120. With the default
                // lastDiff of 0, any positive dy becomes 0, so consumed[1] is 0 and the child gets
                // the whole drag.
                if (dy > lastDiff) {
                    dy = lastDiff;
                }
                scrollBy(0, dy);
                consumed[1] = dy;
            }
        } else if (dy < 0) {//手指向下划,Parent下滑
            // For downward drags the parent takes all of dy only after the child cannot scroll up
            // any more, so the child's content is revealed first.
            if (!target.canScrollVertically(-1)) {//Child完全滑动到顶部了
                scrollBy(0, dy);//Parent向下滑动
                consumed[1] = dy;
            }
        }
    }


    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Only records the target; distance the child could not use is not scrolled by the parent.
        this.childView = target;

    }

    @Override
    public void scrollToPosition(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 12576, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.scrollToPosition(position);
    }


}
