/*
 * Tracks how far through a RecyclerView items have been seen and reports each newly exposed range.
 * updateVisibleRange reads the first and last visible positions from a linear or staggered layout
 * manager. It then checks those items on screen and raises maxExposed for any whose scaled extent
 * ends within the screen. reportExposure hands the callback the span from just past lastReported
 * up to maxExposed, then records it. Because maxExposed only grows, each position is reported at
 * most once.
 */
package com.ralsavex.uilib.adtrace;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView条目曝光上报辅助类
 *
 */
public class ExposeReportHelper {
    private OnExposeCallback callback;
    private RecyclerView recyclerView;
    private Rect visibleRect = new Rect();
    /**
     * Holds the inclusive [first, last] adapter positions from the latest layout query.
     */
    private int[] visibleRange = new int[2];
    /**
     * Reused buffer for getLocationOnScreen, with x at index 0 and y at index 1.
     */
    private int[] location = new int[2];
    private int[] firstPositions;
    private int[] lastPositions;
    private int orientation = LinearLayoutManager.VERTICAL;
    /**
     * Screen extent in pixels that each item's on-screen edge is compared against.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * A value of -1 means none yet. maxExposed is the highest position seen, and lastReported is
     * the highest already passed to the callback.
     */
    private int maxExposed = -1;
    private int lastReported = -1;
    /**
     * Fraction of an item's size, measured from its leading edge, that must end within the screen.
     * At 1.0 the whole item must fit above the bottom or left of the right edge.
     */
    private float visibleRatio = 1.0f;

    /**
     * 上报曝光
     */
    final void reportExposure() {
        // Example: with lastReported -1 and maxExposed 4, positions 0..4 are reported; a later
        // maxExposed of 7 then reports 5..7. Nothing is sent when no callback is set or no new
        // position was exposed.
        if (maxExposed >= 0 && maxExposed != lastReported && callback != null) {
            callback.onExpose((lastReported == -1 ? 0 : lastReported + 1), maxExposed);
            lastReported = maxExposed;
        }
    }

    /**
     * 更新已曝光的最大位置
     */
    private void updateExposedPositions() {
        for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            // Positions without a bound view holder are skipped.
            if (viewHolder != null) {
                boolean isVisible = false;
                viewHolder.itemView.getLocationOnScreen(location);
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // Example: an item at y 1800 with height 200 and ratio 1.0 gives 2000, so it
                    // counts only if screenHeight is at least 2000. The cast truncates the scaled
                    // value.
                    isVisible = (int) (location[1] + viewHolder.itemView.getMeasuredHeight() * visibleRatio) <= screenHeight;
                } else {
                    isVisible = (int) (location[0] + viewHolder.itemView.getMeasuredWidth() * visibleRatio) <= screenWidth;
                }
                if (isVisible) {
                    this.maxExposed = Math.max(this.maxExposed, i);
                }
            }
        }
    }

    /**
     * 更新可视位置
     */
    final void updateVisibleRange() {
        // Returns early and keeps the previous range when the list is missing, hidden, or has no
        // visible area on screen.
        if (recyclerView == null || recyclerView.getVisibility() != View.VISIBLE
                || !recyclerView.isShown()
                || !recyclerView.getGlobalVisibleRect(visibleRect)) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any other layout manager leaves visibleRange as it was after the last call.
        if (layoutManager instanceof LinearLayoutManager) {
            updateLinearRange((LinearLayoutManager) layoutManager);
            // Stored for the axis choice in updateExposedPositions.
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            updateStaggeredRange((StaggeredGridLayoutManager) layoutManager);
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        }
        // The range must hold at least one item. The scan also runs only when it
        // could pass lastReported.
        if (visibleRange[1] >= visibleRange[0]) {
            if (visibleRange[1] > lastReported) {
                //needReport
                updateExposedPositions();
            }
        }
    }

    /**
     * 更新线性布局可视范围
     */
    private void updateLinearRange(LinearLayoutManager layoutManager) {
        // Both calls return NO_POSITION (-1) when no item is visible. That range fails the
        // lastReported check, so no scan runs.
        visibleRange[0] = layoutManager.findFirstVisibleItemPosition();
        visibleRange[1] = layoutManager.findLastVisibleItemPosition();
    }

    /**
     * 更新瀑布流可视范围
     */
    private void updateStaggeredRange(StaggeredGridLayoutManager layoutManager) {
        // The arrays are sized by span count and rebuilt when it changes.
        if (firstPositions == null || firstPositions.length != layoutManager.getSpanCount()) {
            firstPositions = new int[layoutManager.getSpanCount()];
        }
        if (lastPositions == null || lastPositions.length != layoutManager.getSpanCount()) {
            lastPositions = new int[layoutManager.getSpanCount()];
        }
        // Each array receives one position per span.
        layoutManager.findFirstVisibleItemPositions(firstPositions);
        layoutManager.findLastVisibleItemPositions(lastPositions);
        // Takes the smallest first and the largest last across all spans. Example: firsts {3, 1,
        // 2} and lasts {8, 10, 9} give the range [1, 10].
        visibleRange[0] = firstPositions[0];
        visibleRange[1] = lastPositions[0];
        for (int i = 1; i < firstPositions.length; i++) {
            visibleRange[0] = visibleRange[0] > firstPositions[i] ? firstPositions[i] : visibleRange[0];
        }
        for (int i = 1; i < lastPositions.length; i++) {
            visibleRange[1] = visibleRange[1] < lastPositions[i] ? lastPositions[i] : visibleRange[1];
        }
    }

    /**
     * Receives an inclusive range of newly exposed adapter positions.
     */
    public interface OnExposeCallback {
        void onExpose(int firstPositionInScope, int lastPositionInScope);
    }

    /**
     * Cleared by the scroll listener on its first onScrolled call, which then reports immediately.
     */
    boolean firstScroll = true;
}
