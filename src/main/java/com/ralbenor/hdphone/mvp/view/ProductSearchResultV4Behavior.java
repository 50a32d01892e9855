/*
 * Couples an AppBarLayout's default scrolling with a floating header whose minimum height follows
 * the direction of nested scrolls. After each child layout, a delayed task looks up four views by
 * tag in the CoordinatorLayout, measures the filter and quick-select areas, and may seed
 * lastHeight. onNestedPreScroll then grows or shrinks lastHeight and sets the container's minimum
 * height from it before handing off to the default behavior. It also tells an optional
 * ScrollDirectionListener which way each scroll event moves. Until the tagged views have all been
 * found, containerView stays null and scrolling runs only the default behavior; the remaining
 * overrides log and delegate.
 */
package com.ralbenor.hdphone.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Each method first passes its arguments to PatchProxy.proxy; when that reports isSupported, the
 * proxy result is returned and the body below is skipped.
 */
public class ProductSearchResultV4Behavior extends AppBarLayout.Behavior {
    /**
     * Shared static redirect handed to every PatchProxy.proxy call in this class; the numeric ids
     * in those calls are passed through unchanged.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mentalPassThroughView;
    private View filtrateConditionView;
    /**
     * 快速改筛
     */
    private View quickSelectView;
    /**
     * 浮动头部
     */
    private View containerView;

    /**
     * 条件筛选区域的总高度
     */
    private int filtrateConditionViewHeight;

    /**
     * 快速改筛的高度
     */
    private int quickSelectViewHeight;
    /**
     * Sum of the three tagged views' heights; it is only written to the debug log here.
     */
    private int totalHeight;

    /**
     * 收缩的高度
     */
    private int collapsedHeight;
    /**
     * 底部高度， 即可见的高度
     */
    private int lastHeight;

    /**
     * Optional; every call site checks it for null first.
     */
    private ScrollDirectionListener scrollDirectionListener;

    /**
     * May be set at any time; passing null stops the direction callbacks.
     */
    public void setScrollDirectionListener(ScrollDirectionListener scrollDirectionListener) {
        this.scrollDirectionListener = scrollDirectionListener;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, child, new Integer(layoutDirection)}, this, changeQuickRedirect, false, 9286, new Class[]{CoordinatorLayout.class, AppBarLayout.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Logger2.debug("ProductSearchResultBehavior", "onLayoutChild + " + child + "  ^^  " + layoutDirection);
        // The posted task runs after this layout pass, so the tagged views' bounds come from the
        // current layout rather than an earlier one.
        child.postDelayed(() -> adjustHeaderHeight(parent, child), 50);
        return super.onLayoutChild(parent, child, layoutDirection);

    }

    @Override

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 9289, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug("ProductSearchResultBehavior", "onNestedPreScroll +  ^dx^ " + dx + "  ^dy^  " + dy + "  consumed[0] " + consumed[0] + "  consumed[1]  " + consumed[1] + "  ^^  " + type);
        // containerView is only set once adjustHeaderHeight finds all four tagged views, so before
        // that the header height is left alone.
        if (containerView == null) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            return;
        }
        // A negative dy is treated as a downward scroll; y is its positive size, and the listener
        // hears onScrollDown on every such event, not only on a change of direction.
        if (dy < 0) {
            int y = -dy;
            if (null != scrollDirectionListener) {
                scrollDirectionListener.onScrollDown();
            }
            Logger2.debug("ProductSearchResultBehavior", "滑动 在往下滑动 y = " + dy);
            // Small moves add to the visible height up to the full height. Example: filter 120,
            // quick-select 80, lastHeight 50, dy -30 gives y 30, then lastHeight min(80, 200) =
            // 80.
            if (y < filtrateConditionViewHeight) {
                //只有底部的高度，即可见高度叠加，而且最大值是 整个高度
                lastHeight = Math.min(lastHeight + y, filtrateConditionViewHeight + quickSelectViewHeight);
                containerView.setMinimumHeight(lastHeight);
                Logger2.debug("ProductSearchResultBehavior", "mLastHeight = " + lastHeight + "    mFiltrateConditionViewHeight + mQuickSelectViewHeight : " + filtrateConditionViewHeight + quickSelectViewHeight);
            } else {
                // A move of at least the filter height jumps straight to the full height, which
                // equals collapsedHeight, so the setter only runs when the minimum height differs
                // from it.
                lastHeight = filtrateConditionViewHeight + quickSelectViewHeight;
                if (containerView.getMinimumHeight() != collapsedHeight) {
                    containerView.setMinimumHeight(lastHeight);
                }
                Logger2.debug("ProductSearchResultBehavior", "mLastHeight 22 =" + lastHeight);
            }

        } else {
            // Zero and positive dy both take this branch and report onScrollUp.
            if (null != scrollDirectionListener) {
                scrollDirectionListener.onScrollUp();
            }
            Logger2.debug("ProductSearchResultBehavior", "滑动 在往上滑动 y = " + dy);
            // On an upward scroll (dy >= 0, including dy == 0) lastHeight shrinks by dy but never
            // drops below zero. Example: lastHeight 40, dy 100 gives 0. A later downward move
            // adds back from zero.
            lastHeight = Math.max(lastHeight - dy, 0);
            // The comparison avoids setting the same minimum height again on every event of a long
            // scroll.
            if (containerView.getMinimumHeight() != collapsedHeight) {
                containerView.setMinimumHeight(collapsedHeight);
            }

        }

        // Reached on both branches, so the default behavior still consumes dy after the minimum
        // height has changed.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

    }

    /**
     * Logs, then lets the default behavior decide whether to accept the nested scroll.
     */
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, child, directTargetChild, target, new Integer(nestedScrollAxes), new Integer(type)}, this, changeQuickRedirect, false, 9287, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Logger2.debug("ProductSearchResultBehavior", "onStartNestedScroll + " + nestedScrollAxes + "  ^^  " + type);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    /**
     * Logs the accepted scroll and delegates unchanged.
     */
    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, directTargetChild, target, new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 9288, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug("ProductSearchResultBehavior", "onNestedScrollAccepted + " + directTargetChild + "  ^^  " + axes + "  ^^  " + type);
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    /**
     * Only the proxy check is added; scroll handling is the default.
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type), consumed}, this, changeQuickRedirect, false, 9290, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    /**
     * Logs the end of a nested scroll and delegates.
     */
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, View target, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(type)}, this, changeQuickRedirect, false, 9293, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug("ProductSearchResultBehavior", "onStopNestedScroll");
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    /**
     * Touches on the app bar itself get the default handling after the proxy check.
     */
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 9294, new Class[]{CoordinatorLayout.class, AppBarLayout.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.onTouchEvent(parent, child, ev);
    }

    /**
     * Interception is left to the default behavior after the proxy check.
     */
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 9295, new Class[]{CoordinatorLayout.class, AppBarLayout.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * The boolean is boxed as a Byte of 1 or 0 for the proxy, while its declared class stays
     * Boolean.TYPE.
     */
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {


        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9292, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Logger2.debug("ProductSearchResultBehavior", "onNestedFling" + velocityX + "  ^^  " + velocityY + "  ^^  " + consumed);
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    /**
     * Logs the vertical velocity and delegates pre-fling handling.
     */
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {


        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 9291, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Logger2.debug("ProductSearchResultBehavior", "onNestedPreFling +   ^onNested PreFling^  " + velocityY);

        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    /**
     * 精准的调整头部高度
     */
    private void adjustHeaderHeight(CoordinatorLayout coordinatorLayout, AppBarLayout child) {
        // Runs from the delayed task posted in onLayoutChild, on the view's thread.
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child}, this, changeQuickRedirect, false, 9304, new Class[]{CoordinatorLayout.class, AppBarLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception while finding or measuring views is logged and swallowed, so the posted
        // task does not throw.
        try {
            if (null != coordinatorLayout) {
                // Each view is found by a string tag searched across the coordinator's hierarchy;
                // the fields are overwritten on every run.
                mentalPassThroughView = coordinatorLayout.findViewWithTag("tag_iv_mental_pass_through");
                filtrateConditionView = coordinatorLayout.findViewWithTag("tag_ll_filtrate_condition");
                quickSelectView = coordinatorLayout.findViewWithTag("tag_hs_select_item");
                containerView = coordinatorLayout.findViewWithTag("tag_rl_container");

                // If any view is missing, the heights and lastHeight keep their earlier values.
                if (null == mentalPassThroughView || null == filtrateConditionView || null == quickSelectView || null == containerView) {
                    return;
                }

                // Height is taken from the layout bounds of the current pass.
                filtrateConditionViewHeight = filtrateConditionView.getBottom() - filtrateConditionView.getTop();
                // An invisible or gone quick-select area counts as zero height.
                if (quickSelectView.getVisibility() == View.VISIBLE) {
                    quickSelectViewHeight = quickSelectView.getBottom() - quickSelectView.getTop();
                } else {
                    quickSelectViewHeight = 0;
                }

                // collapsedHeight always equals filter height plus quick-select height.
                collapsedHeight = filtrateConditionViewHeight + quickSelectViewHeight;
                totalHeight = mentalPassThroughView.getHeight() + filtrateConditionView.getHeight() + quickSelectView.getHeight();
                Logger2.debug("ProductSearchResultBehavior", "mTotalHeight:  " + totalHeight);
                // The app bar's tag works as a refresh flag; with no tag, only the measurements
                // above are updated.
                if (null == child.getTag()) {
                    return;
                }

                Boolean isRefresh = (Boolean) child.getTag();
                // Without a refresh, an existing positive lastHeight is kept, so seeding happens
                // only on refresh or while lastHeight is still 0.
                if (!isRefresh) {
                    if (lastHeight > 0) {
                        return;
                    }
                }
                // Example: quick-select 80 seeds lastHeight 80 and leaves the minimum height
                // alone; with it hidden and filter 120, both lastHeight and the minimum height
                // become 120.
                if (quickSelectViewHeight > 0) {
                    lastHeight = quickSelectViewHeight;
                } else {
                    lastHeight = filtrateConditionViewHeight;
                    containerView.setMinimumHeight(lastHeight);
                }
                Logger2.debug("ProductSearchResultBehavior", "mLastHeight layout : " + lastHeight);

                // Clearing the flag means later layouts won't reseed lastHeight once it is
                // positive, unless the tag is set to true again.
                child.setTag(false);
            }
        } catch (Exception e) {
            Logger2.error("ProductSearchResultBehavior", "zzzttt 崩溃了！！！ " + e);
        }

    }

    /**
     * Used when the behavior is created in code.
     */
    public ProductSearchResultV4Behavior() {
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is declared in layout XML.
     */
    public ProductSearchResultV4Behavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Both callbacks are fired from onNestedPreScroll once per pre-scroll event that passes the
     * proxy check.
     */
    public interface ScrollDirectionListener {

        /**
         * 在往上滑动的时候
         **/

        void onScrollUp();

        /**
         * 在往下滑动的时候
         **/
        void onScrollDown();


    }


}
