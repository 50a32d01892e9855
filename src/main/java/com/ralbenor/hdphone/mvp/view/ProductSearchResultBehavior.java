/*
 * Adjusts the minimum height of a tagged header container inside an AppBarLayout as nested
 * scrolling moves up or down, on top of the standard AppBarLayout.Behavior. Each layout pass posts
 * a delayed measurement that finds the header views by tag, records their heights and may apply a
 * starting minimum height. Nested pre-scroll events then grow or reset the container's minimum
 * height from the running lastHeight value and report the direction to an optional
 * ScrollDirectionListener. The other callbacks log and delegate to the base behavior.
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
import com.zhihu.matisse.internal.utils.DpUtils;

public class ProductSearchResultBehavior extends AppBarLayout.Behavior {
    /**
     * Handed to the PatchProxy.proxy check at the top of the overridden callbacks and
     * initViewHeights; when that check reports isSupported, the method returns the proxied result
     * and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reassigned on every initViewHeights lookup; while null, onNestedPreScroll does nothing
     * beyond logging and the base behavior.
     */
    private View containerView;
    private View filtrateConditionView;
    private View quickSelectView;
    private View tabView;
    private View passThroughView;
    /**
     * Measured as bottom minus top in initViewHeights; the sum with quickSelectHeight is the cap
     * on lastHeight while scrolling down.
     */
    private int filtrateConditionHeight;
    private int quickSelectHeight;
    /**
     * 40dp converted to pixels; the container's minimum height is reset to this on every
     * non-negative dy.
     */
    private int collapsedMinHeight;
    private int totalHeight;
    /**
     * Running minimum height, kept between 0 and filtrateConditionHeight + quickSelectHeight; it
     * starts at 0, so the first measurement with a non-null app bar tag applies the start height.
     */
    private int lastHeight;
    /**
     * Optional; each use checks it for null.
     */
    private ScrollDirectionListener scrollListener;

    public ProductSearchResultBehavior() {
        super();
    }

    public ProductSearchResultBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, abl, layoutDirection}, this, changeQuickRedirect, false, 9267, new Class[]{CoordinatorLayout.class, AppBarLayout.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.d("ProductSearchResultBehavior", "onLayoutChild + " + abl + "  ^^  " + layoutDirection);
        // Measure the header views once the layout pass has settled
        abl.postDelayed(() -> initViewHeights(parent, abl), 50);
        // Returns the base layout result at once; the posted measurement runs about 50 ms later
        // through the view's message queue, so this pass still sees the previous heights.
        return super.onLayoutChild(parent, abl, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout child, @NonNull AppBarLayout abl, @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child, abl, directTargetChild, target, new Integer(nestedScrollAxes), new Integer(type)}, this, changeQuickRedirect, false, 9268, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.d("ProductSearchResultBehavior", "onStartNestedScroll + " + nestedScrollAxes + "  ^^  " + type);
        // Accepts the same nested scrolls the base behavior does; logging is its only addition.
        return super.onStartNestedScroll(child, abl, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 9270, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("ProductSearchResultBehavior", "onNestedPreScroll +  ^dx^ " + dx + "  ^dy^  " + dy + "  consumed[0] " + consumed[0] + "  consumed[1]  " + consumed[1] + "  ^^  " + type);
        // Stays inert until initViewHeights has found the container tag.
        if (containerView != null) {
            // Negative dy is a scroll toward the top; zero and positive dy both take the else
            // branch.
            if (dy < 0) {  //向下滑动
                if (scrollListener != null) {
                    scrollListener.onScrollDown();
                }
                Logger2.d("ProductSearchResultBehavior", "在往下滑动");
                // Small steps add to lastHeight up to the full height: with filtrate 120, quick
                // 80, lastHeight 50 and dy -30, lastHeight becomes 80 and so does the container
                // minimum; a dy of -150 would take the else branch.
                if (-dy < filtrateConditionHeight) {
                    lastHeight = Math.min(lastHeight + -dy, filtrateConditionHeight + quickSelectHeight);
                    containerView.setMinimumHeight(lastHeight);
                    Logger2.d("ProductSearchResultBehavior", "mLastHeight = " + lastHeight + "    mFiltrateConditionViewHeight + mQuickSelectViewHeight : " + (filtrateConditionHeight + quickSelectHeight));
                } else {
                    // A step at least as large as the filtrate height jumps straight to the full
                    // height, but the minimum height is only written when the container is not at
                    // the collapsed value.
                    lastHeight = filtrateConditionHeight + quickSelectHeight;
                    if (containerView.getMinimumHeight() != collapsedMinHeight) {
                        containerView.setMinimumHeight(lastHeight);
                    }
                    Logger2.d("ProductSearchResultBehavior", "mLastHeight 22 =" + lastHeight);
                }
            } else {  //向上滑动
                // Also runs for dy of zero, so a pre-scroll with no vertical movement still
                // reports onScrollUp and collapses the container.
                if (scrollListener != null) {
                    scrollListener.onScrollUp();
                }
                Logger2.d("ProductSearchResultBehavior", "在往上滑动");
                // lastHeight shrinks by dy but never drops below zero. initViewHeights treats a
                // value of zero or less as a reason to apply the initial height again.
                lastHeight = Math.max(lastHeight - dy, 0);

                // Any upward step, however small, applies the collapsed minimum at once, unlike
                // the gradual growth when scrolling down.
                if (containerView.getMinimumHeight() != collapsedMinHeight) {
                    containerView.setMinimumHeight(collapsedMinHeight);
                }
            }
        }
        // The base behavior runs after the minimum height is set and is what moves the bar and
        // fills consumed.
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type), consumed}, this, changeQuickRedirect, false, 9271, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes unconsumed scroll to the base behavior unchanged, without logging.
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Float(velocityX), new Float(velocityY), new Byte((byte) (consumed ? 1 : 0))}, this, changeQuickRedirect, false, 9273, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.d("ProductSearchResultBehavior", "onNestedFling" + velocityX + "  ^^  " + velocityY + "  ^^  " + consumed);
        // Fling handling is left entirely to the base behavior, so lastHeight is not updated by
        // flings here.
        return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 9272, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.d("ProductSearchResultBehavior", "onNestedPreFling +   ^onNested PreFling^  " + velocityY);
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, directTargetChild, target, new Integer(nestedScrollAxes), new Integer(type)}, this, changeQuickRedirect, false, 9269, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("ProductSearchResultBehavior", "onNestedScrollAccepted + " + target + "  ^^  " + nestedScrollAxes + "  ^^  " + type);
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    /**
     * Re-reads the tagged views and their heights from the coordinator tree and applies the start
     * height when the app bar's tag asks for it; called only from the delayed post in
     * onLayoutChild.
     */
    private void initViewHeights(CoordinatorLayout parent, AppBarLayout abl) {
        if (PatchProxy.proxy(new Object[]{parent, abl}, this, changeQuickRedirect, false, 9285, new Class[]{CoordinatorLayout.class, AppBarLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (parent != null) {
                // Each lookup searches the whole coordinator tree, so these fields are refreshed
                // on every call and can turn null if a tagged view disappears.
                passThroughView = parent.findViewWithTag("tag_iv_mental_pass_through");
                filtrateConditionView = parent.findViewWithTag("tag_ll_filtrate_condition");
                quickSelectView = parent.findViewWithTag("tag_hs_select_item");
                containerView = parent.findViewWithTag("tag_rl_container");
                tabView = parent.findViewWithTag("tag_ll_tab");

                // When any of these four is missing, the earlier heights and lastHeight are left
                // as they were.
                if (passThroughView == null || filtrateConditionView == null || quickSelectView == null || containerView == null) {
                    return;
                }
                filtrateConditionHeight = filtrateConditionView.getBottom() - filtrateConditionView.getTop();
                // An invisible or gone quick-select row contributes no height, so the downward cap
                // falls to the filtrate height alone.
                if (quickSelectView.getVisibility() == View.VISIBLE) {
                    quickSelectHeight = quickSelectView.getBottom() - quickSelectView.getTop();
                } else {
                    quickSelectHeight = 0;
                }
                collapsedMinHeight = DpUtils.dp2px(filtrateConditionView.getContext(), 40f);
                totalHeight = tabView.getHeight() + passThroughView.getHeight() + filtrateConditionView.getHeight() + quickSelectView.getHeight();
                Logger2.d("ProductSearchResultBehavior", "mTotalHeight:  " + totalHeight);

                // The app bar's tag marks whether the initial height still has to be applied
                if (abl.getTag() != null && (((boolean) abl.getTag()) || lastHeight <= 0)) {
                    // With a visible quick-select row lastHeight starts at that row's height and
                    // the container keeps its current minimum; otherwise the filtrate height
                    // becomes both lastHeight and the minimum.
                    if (quickSelectHeight > 0) {
                        lastHeight = quickSelectHeight;
                    } else {
                        lastHeight = filtrateConditionHeight;
                        containerView.setMinimumHeight(lastHeight);
                    }
                    Logger2.d("ProductSearchResultBehavior", "mLastHeight layout : " + lastHeight);
                    // With the tag false, later measurements only reapply the start height once
                    // upward scrolling has driven lastHeight to zero.
                    abl.setTag(false);
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception from the lookups, measurements or the tag cast is logged and dropped;
            // fields already assigned keep their new values.
            Logger2.e("ProductSearchResultBehavior", "zzzttt 崩溃了！！！");
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the direction callbacks.
     */
    public void setScrollListener(ScrollDirectionListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Called from onNestedPreScroll on every pre-scroll step, not once per gesture, so
     * implementations receive repeated calls during one drag.
     */
    public interface ScrollDirectionListener {
        void onScrollUp();

        void onScrollDown();
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(type)}, this, changeQuickRedirect, false, 9274, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("ProductSearchResultBehavior", "onStopNestedScroll");
        // Ending a nested scroll resets nothing here; lastHeight and the container's minimum
        // height carry over to the next gesture.
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

}
