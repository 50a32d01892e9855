/*
 * A RecyclerView that decides on its own whether a move should be intercepted, so a drag mainly
 * along an axis it cannot scroll stays with its children. Down events record the active pointer
 * and its position and then defer to the superclass. On a move that happens while not already
 * dragging, interception needs movement beyond touchSlop along a scrollable axis, and that axis
 * must dominate unless both axes scroll. Even then the superclass must also agree.
 * setScrollingTouchSlop keeps touchSlop matched to the slop the superclass uses.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <pre>
 *      desc   : 水平滑动拦截
 * </pre>
 */
public class HorizontalRecyclerView extends RecyclerView {


    private String tag = getClass().getSimpleName();

    /**
     * -1 until the first down event; a move whose event does not contain this pointer is not
     * intercepted.
     */
    private int activePointerId = -1;
    /**
     * Set only on down events and never on moves, so dx and dy measure the total distance from the
     * press; adding 0.5 before the cast rounds positive coordinates.
     */
    private int lastTouchX, lastTouchY;
    /**
     * Starts at the default scaled slop for this context.
     */
    private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public HorizontalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                lastTouchX = (int) (e.getX() + 0.5f);
                lastTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);

            // A newly pressed finger becomes the tracked pointer, and its position becomes the new
            // origin.
            case MotionEventCompat.ACTION_POINTER_DOWN:
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                lastTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                lastTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE:
                // findPointerIndex gives -1 when the tracked pointer is not part of this event.
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Once a drag is in progress, the superclass decides alone.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - lastTouchX;
                    final int dy = y - lastTouchY;
                    boolean startScroll = false;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();

                    // Horizontal-only layout with touchSlop 8: dx 12 and dy 20 gives no intercept,
                    // because |dx| < |dy| and it cannot scroll vertically; dx 12 and dy 5 starts a
                    // scroll.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop) {
                        if (Math.abs(dx) >= Math.abs(dy) || canScrollVertically) {
                            startScroll = true;
                        }
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop) {
                        if (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally) {
                            startScroll = true;
                        }
                    }
                    // The && short-circuits, so the superclass is not consulted when no scroll
                    // should start.
                    return startScroll && super.onInterceptTouchEvent(e);

                }
                return super.onInterceptTouchEvent(e);

            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Constants other than the default and paging ones leave touchSlop unchanged.
     */
    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;

            default:
                break;
        }
    }
}
