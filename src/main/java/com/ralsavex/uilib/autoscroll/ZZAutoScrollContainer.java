/*
 * Shows a looping, horizontally paged strip of item views, and attaches and draws only the current
 * page and the one after it. mCurrentIndex and mOffset hold the position, where mOffset is how far
 * the current page has slid left, kept within one width. Touch drags, the settle ValueAnimator and
 * the auto-scroll handler all move that position through scrollByOffset. Each child is drawn
 * through the IZZAutoScrollListener, which translates, clips or scales the canvas using the offset
 * fraction. Auto scroll runs as a cycle: scheduleAutoScroll posts a delayed message, the handler
 * calls animateToPage, and the animation's final frame posts the next message while
 * mAutoScrollRunning holds. A touch sets mAnimating, which pauses the cycle until the release has
 * settled.
 */
package com.ralsavex.uilib.autoscroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ralsavex.uilib.common.ZZFrameLayout;
import com.ralsavex.uilib.interfacedef.IViewStateInScreenListener;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;

public class ZZAutoScrollContainer extends ZZFrameLayout implements ValueAnimator.AnimatorUpdateListener, IViewStateInScreenListener {

    /**
     * Item pages in display order. Indices wrap, so the page after the last one is index 0. Only
     * the current entry and the next one are attached as children.
     */
    ArrayList<? extends View> mItemViews;
    IZZAutoScrollListener mScrollListener;
    /**
     * True when the handler started the move and false once a touch arrives; it is passed to
     * onPageChanged as the second argument.
     */
    Boolean mIsAutoScrolling = true;
    /**
     * Pointer ids of the fingers that are down, in arrival order; the last entry is the finger
     * whose movement drives the drag.
     */
    private ArrayList<Integer> mPointerIds = new ArrayList<>();
    private PointF mLastTouch = new PointF();
    int mCurrentIndex;
    /**
     * Pixels the current page has slid left; scrollByOffset keeps it from 0 up to just under the
     * view width.
     */
    private float mOffset;
    /**
     * When true the next page is drawn before the current one, which leaves the current page on
     * top. scrollByOffset sets it and clears it whenever the offset is 0.
     */
    private boolean drawNextFirst;
    private ValueAnimator mAnimator;
    /**
     * End value of the running settle animation: 0 to stay on the page, or the view width to
     * advance. Each frame is compared against it.
     */
    private float mAnimEndOffset;
    private VelocityTracker mVelocityTracker = null;
    private boolean mCanAutoScroll = false;
    private IClickItemListener mClickItemListener;
    /**
     * Duration in ms of a settle across a full page width; shorter moves and faster flings scale
     * it down.
     */
    private int mScrollDuration = 200;
    /**
     * A release counts as a fling only when the horizontal speed is above 400 dp per second and
     * the finger has moved more than 25 dp since the down event.
     */
    private static final float FLING_VELOCITY_THRESHOLD = UtilGetter.getMathUtil().dp2px(400.0F);
    private static final float SWIPE_DISTANCE_THRESHOLD = UtilGetter.getMathUtil().dp2px(25.0F);
    private float mDownX = 0;
    private int mAutoScrollInterval = 5000;

    /**
     * Set while a settle animation runs and for the whole of a touch; the handler skips an
     * auto-scroll step while it is true.
     */
    boolean mAnimating = false;
    /**
     * True between startAutoScroll and stopAutoScroll; it decides whether a finished settle
     * schedules the next step.
     */
    boolean mAutoScrollRunning = false;

    /**
     * Index seen by the previous scrollByOffset call, or -1 before the first call; used to tell
     * which way the page stepped.
     */
    private int mLastIndex = -1;

    /**
     * Minimum horizontal movement within one event before a gesture becomes a drag.
     */
    private int mTouchSlop = UtilGetter.getMathUtil().dp2px(2.0F);
    private boolean mIsDragging = false;

    /**
     * Bound to the looper of the thread that builds the view, so auto-scroll messages are handled
     * on that thread.
     */
    private Handler mAutoScrollHandler = new ZZAutoScrollContainerHandler(this, Looper.myLooper());

    public ZZAutoScrollContainer(Context context) {
        super(context);
    }

    /**
     * Returns the page that covers most of the view: the current one until it has slid past half
     * the width, then the next one. For example, with width 1000 and offset 600 it returns
     * mCurrentIndex + 1, wrapped. It returns 0 when there are no items or the view is not yet
     * measured.
     */
    final int getCurrentMiddleIndex() {
        if (mItemViews == null || getMeasuredWidth() == 0) {
            return 0;
        }
        return (mOffset < getMeasuredWidth() / 2.0F) ? mCurrentIndex : (mCurrentIndex + 1) % mItemViews.size();
    }

    private void addPointerId(MotionEvent ev) {
        mPointerIds.add(ev.getPointerId(ev.getActionIndex()));
    }

    /**
     * Reports scrollable in both directions at any position, because the pages loop.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // On the final frame this reports the page change, clears the animation flag and queues
        // the next auto-scroll step. The scroll below still applies that final value, and at the
        // view width the value wraps into the next index with offset 0.
        if (animator.getAnimatedValue().equals(mAnimEndOffset)) {
            notifyPageChanged(animator);
            mAnimating = false;
            if (mAutoScrollRunning) {
                scheduleAutoScroll();
            }
            animator.cancel();
        }
        // Negating the animated value and adding mOffset makes scrollByOffset set mOffset to that
        // value. Example: with mOffset 300 and a frame of 450, the call passes -150,
        // scrollByOffset negates it to +150, and mOffset becomes 450.
        float off = -(Float) animator.getAnimatedValue();
        scrollByOffset(off + mOffset);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each of the current and next pages is attached only when it has no parent, because a
        // view can't be added to two parents. Detaching removes all children.
        if (mItemViews != null && mItemViews.size() > mCurrentIndex && mItemViews.get(mCurrentIndex) != null && mItemViews.get(mCurrentIndex).getParent() == null) {
            addView(mItemViews.get(mCurrentIndex));
        }
        if (mItemViews != null && !mItemViews.isEmpty() && mItemViews.size() > (mCurrentIndex + 1) % mItemViews.size()
                && mItemViews.get((mCurrentIndex + 1) % mItemViews.size()) != null
                && mItemViews.get((mCurrentIndex + 1) % mItemViews.size()).getParent() == null) {
            addView(mItemViews.get((mCurrentIndex + 1) % mItemViews.size()));
        }
        // Each attach turns auto scroll back on.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
        // Drops every child; onAttachedToWindow, dispatchDraw or scrollByOffset add the current
        // and next pages back.
        removeAllViews();
    }

    public void startAutoScroll() {
        mAutoScrollRunning = true;
        // Scheduling is skipped while a settle runs, since its last frame schedules, or while a
        // step is already pending, so a second message is not queued.
        if (!mAnimating && !mAutoScrollHandler.hasMessages(0)) {
            scheduleAutoScroll();
        }
    }

    public void stopAutoScroll() {
        mAutoScrollRunning = false;
        mAutoScrollHandler.removeMessages(0);
    }

    /**
     * Gives how far the active (last tracked) finger has moved since mLastTouch, or 0 if that
     * pointer is not in this event. It expects at least one tracked pointer.
     */
    private float getDeltaX(MotionEvent event) {
        int ptrIndex = event.findPointerIndex(mPointerIds.get(mPointerIds.size() - 1));
        if (ptrIndex >= 0 && ptrIndex < event.getPointerCount()) {
            return event.getX(ptrIndex) - mLastTouch.x;
        }
        return 0;
    }

    private float getDeltaY(MotionEvent event) {
        int ptrIndex = event.findPointerIndex(mPointerIds.get(mPointerIds.size() - 1));
        if (ptrIndex >= 0 && ptrIndex < event.getPointerCount()) {
            return event.getY(ptrIndex) - mLastTouch.y;
        }
        return 0;
    }

    private void clearPointerIds() {
        mPointerIds.clear();
    }

    /**
     * Picks the page to settle on after release. A fling needs both speed and distance above their
     * thresholds, with the velocity in the same direction as the net movement from mDownX. A
     * rightward fling keeps mCurrentIndex, so the offset returns to 0; a leftward one returns
     * mCurrentIndex + 1, which animateToPage treats as advancing. Without a fling the page
     * covering most of the view wins. Example: a velocity of -1500 px/s with the finger ending
     * right of mDownX is not a fling.
     */
    private int getTargetIndex(MotionEvent event) {
        int targetIndex = -1;
        if (event != null && mVelocityTracker != null) {
            boolean isFling = false;
            // 离开时判断滑动距离和速度，判断用户意图是否想要执行翻页
            isFling = Math.abs(mVelocityTracker.getXVelocity()) > FLING_VELOCITY_THRESHOLD
                    && Math.abs(event.getX() - mDownX) > SWIPE_DISTANCE_THRESHOLD;
            if ((mVelocityTracker.getXVelocity() > 0 && event.getX() - mDownX < 0)
                    || (mVelocityTracker.getXVelocity() < 0 && event.getX() - mDownX > 0)) {
                isFling = false;
            }

            if (isFling) {
                targetIndex = (mVelocityTracker.getXVelocity() > 0)?mCurrentIndex:mCurrentIndex + 1;
            } else {
                targetIndex = getCurrentMiddleIndex();
            }
        } else {
            targetIndex = getCurrentMiddleIndex();
        }
        return targetIndex;
    }

    /**
     * Reports the page covering most of the view, flagged by whether the handler started the move.
     */
    private void notifyPageChanged(ValueAnimator animator) {
        if (mScrollListener != null) {
            mScrollListener.onPageChanged(getCurrentMiddleIndex(), mIsAutoScrolling);
        }
    }

    /**
     * Copies the active finger's position into mLastTouch so the next delta is measured from here;
     * does nothing when no pointer is tracked.
     */
    private void updateLastTouch(MotionEvent event) {
        if (mPointerIds.size() == 0) {
            return;
        }
        int ptrIndex = event.findPointerIndex(mPointerIds.get(mPointerIds.size() - 1));
        if (ptrIndex >= 0 && event.getPointerCount() > ptrIndex) {
            mLastTouch.set(event.getX(ptrIndex), event.getY(ptrIndex));
        }
    }

    /**
     * Removes the lifted finger's id; if it was the active finger, the previous one takes over.
     */
    private void removePointerId(MotionEvent ev) {
        int index = mPointerIds.indexOf(ev.getPointerId(ev.getActionIndex()));
        if (index >= 0) {
            mPointerIds.remove(index);
        }
    }

    /**
     * Animates mOffset to 0 when targetIndex is the current page, and otherwise to the full width,
     * which scrollByOffset wraps into the next page. The duration is mScrollDuration times
     * movePercent times the fraction of the width still to travel. For example, with 200 ms,
     * percent 1, width 1000 and offset 300, staying takes 60 ms and advancing takes 140 ms. A
     * negative result falls back to mScrollDuration. Any running animation is cancelled first, so
     * only one animation drives the offset.
     */
    final void animateToPage(long startDelay, int targetIndex, float movePercent) {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        if (targetIndex == mCurrentIndex) {
            mAnimEndOffset = 0;
            mAnimator = ValueAnimator.ofFloat(mOffset, 0);
            long duration = (long) (mScrollDuration * movePercent * (mOffset / getMeasuredWidth()));
            mAnimator.setDuration(duration < 0 ? mScrollDuration :  duration);
        } else {
            mAnimEndOffset = getMeasuredWidth();
            mAnimator = ValueAnimator.ofFloat(mOffset, getMeasuredWidth());
            long duration = (long) (mScrollDuration * movePercent * (1 - mOffset / getMeasuredWidth()));
            mAnimator.setDuration(duration < 0 ? mScrollDuration :  duration);
        }
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(this);
        mAnimator.setStartDelay(startDelay);
        mAnimator.start();
    }

    /**
     * With no items, one item, or an index past the end of the list, children draw normally.
     * Otherwise only the current and next pages are drawn, and they are attached again if needed.
     * The page drawn later lands on top, which is why drawNextFirst sets the order.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mItemViews == null) {
            super.dispatchDraw(canvas);
            return;
        }
        if (mItemViews.size() == 0) {
            super.dispatchDraw(canvas);
            return;
        }

        if(mItemViews.size() == 1) {
            super.dispatchDraw(canvas);
            return;
        }

        if (mItemViews.size() <= mCurrentIndex) {
            super.dispatchDraw(canvas);
            return;
        }

        if (mItemViews.get(mCurrentIndex).getParent() == null) {
            addView(mItemViews.get(mCurrentIndex));
        }

        if (mItemViews.get((mCurrentIndex + 1) % mItemViews.size()).getParent() == null) {
            addView(mItemViews.get((mCurrentIndex + 1) % mItemViews.size()));
        }


        if (drawNextFirst) {
            drawChild(canvas, mItemViews.get((mCurrentIndex + 1) % mItemViews.size()), getDrawingTime());
            drawChild(canvas, mItemViews.get(mCurrentIndex), getDrawingTime());
        } else {
            drawChild(canvas, mItemViews.get(mCurrentIndex), getDrawingTime());
            drawChild(canvas, mItemViews.get((mCurrentIndex + 1) % mItemViews.size()), getDrawingTime());
        }
    }

    /**
     * Each item child is drawn inside save and restore, so the listener's translate, clip or scale
     * affects only that child. The listener gets the offset as a fraction of the width, the
     * child's position in the list (-1 if it is not an item) and drawNextFirst.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (mItemViews == null) {
            return super.drawChild(canvas, child, drawingTime);
        }
        canvas.save();

        if (mScrollListener != null) {
            mScrollListener.drawScrollItem(canvas, this, mCurrentIndex, mOffset / getMeasuredWidth(), mItemViews.indexOf(child), mItemViews.size(), drawNextFirst);
        }

        boolean ret = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return ret;
    }

    /**
     * Moves the content by offset pixels. A positive offset (finger moving right) lowers mOffset
     * toward the previous page, and a negative one raises it. Each call wraps at most once in each
     * direction. Example: width 1000, index 0 of 4, mOffset 20 and offset +50 give -30, so the
     * index becomes 3 and mOffset becomes 970. Needs two items and a measured width.
     */
    public void scrollByOffset(float offset) {
        if (mItemViews == null || mItemViews.size() < 2 || getMeasuredWidth() <= 0) {
            return;
        }

        offset = -offset;
        mOffset += offset;

        if (mOffset < 0) {
            int prevIndex = ((mCurrentIndex - 1) < 0) ? mItemViews.size() - 1 : mCurrentIndex - 1;
            mCurrentIndex = prevIndex;
            mOffset += getMeasuredWidth();
        }

        if (mOffset >= getMeasuredWidth()) {
            int nextIndex = ((mCurrentIndex + 1) % mItemViews.size());
            mCurrentIndex = nextIndex;
            mOffset -= getMeasuredWidth();
        }

        if (mScrollListener != null) {
            // Position is given as index plus fraction, for example 2.25 when page 2 has slid a
            // quarter of the way.
            mScrollListener.onScroll(offset, mCurrentIndex + mOffset / getMeasuredWidth());
        }

        // After an index change the flag is set exactly when the next page is the old index; a
        // backward step produces this, and with only two items a forward step does too. With no
        // index change the flag keeps its value. At offset 0 only one page shows, so the flag is
        // cleared.
        boolean detachLastView = (mLastIndex == mCurrentIndex || mLastIndex == -1);
        if (!detachLastView) {
            drawNextFirst = (mCurrentIndex + 1) % mItemViews.size() == mLastIndex;
        }
        mLastIndex = mCurrentIndex;
        drawNextFirst = drawNextFirst && mOffset != 0;

        // Attach again the pages now on screen, which change whenever the index wraps.
        if (mItemViews.get(mCurrentIndex).getParent() == null) {
            addView(mItemViews.get(mCurrentIndex));
        }

        if (mItemViews.get((mCurrentIndex + 1) % mItemViews.size()).getParent() == null) {
            addView(mItemViews.get((mCurrentIndex + 1) % mItemViews.size()));
        }

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the listener disables touch, the event gets the default handling and no paging
        // happens.
        if (mScrollListener != null && !mScrollListener.isTouchEnabled()) {
            return super.onTouchEvent(ev);
        }

        // Marks the interaction: the handler won't start a step while mAnimating is true, and page
        // changes are reported with false until the handler runs again.
        mAnimating = true;
        mIsAutoScrolling = false;

        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(ev);
        }

        boolean retVal = super.onTouchEvent(ev);

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A tap releases its tracking state, settles a page left between positions, and calls
            // the click listener. This needs a click listener; without one, the release goes on
            // to the settle logic below.
            if (!mIsDragging && mClickItemListener != null) {
                clearPointerIds();
                if (null != mVelocityTracker) {
                    mVelocityTracker.recycle();
                }
                mVelocityTracker = null;
                if (mOffset != 0) {
                    animateToPage(0, getCurrentMiddleIndex(), 1);
                } else {
                    mAnimating = false;

                    if (mAutoScrollRunning) {
                        scheduleAutoScroll();
                    }
                }
                mClickItemListener.onItemClick(getCurrentMiddleIndex());
                return retVal;
            }
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Drops any pending auto-scroll step for the length of the gesture.
            mAutoScrollHandler.removeMessages(0);
            mDownX = ev.getX();
            clearPointerIds();
            addPointerId(ev);
            updateLastTouch(ev);

            // A zero scroll snaps the page state and attaches the views as the finger goes down,
            // before any running animation is cancelled.
            scrollByOffset(0);
            if (mScrollListener != null) {
                // The returned delay is not used here. The call lets a listener react to the
                // touch; for example, ZZBannerForeViewScrollListener starts shrinking that page.
                mScrollListener.getStartDelay(getCurrentMiddleIndex());
            }
            if (mAnimator != null && mAnimator.isRunning()) {
                mAnimator.cancel();
            }
            mAnimator = null;

            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            } else {
                mVelocityTracker.clear();
            }

            mVelocityTracker.addMovement(ev);
            // Consuming the down event keeps the rest of the gesture coming to this view.
            return true;
        } else if (mItemViews != null && mItemViews.size() > 1) {
            if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                // A new finger becomes the active one, and mLastTouch moves to it so the drag does
                // not jump.
                addPointerId(ev);
                updateLastTouch(ev);
                return true;
            }

            if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
                removePointerId(ev);
                // Moves mLastTouch to the finger that is now active.
                updateLastTouch(ev);
                return true;
            }

            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = getDeltaX(ev);
                float dy = getDeltaY(ev);
                updateLastTouch(ev);
                // The slop test uses the delta since the previous event, not since the down event,
                // and needs more horizontal than vertical movement. Once set, dragging lasts until
                // release.
                if (!mIsDragging && Math.abs(dx) >= mTouchSlop && Math.abs(dy) < Math.abs(dx)) {
                    mIsDragging = true;
                }

                if (!mIsDragging) {
                    return true;
                }

                // Stops parent views from taking over the gesture once a drag has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (dx != 0) {
                    scrollByOffset(dx);
                }
                return true;
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                clearPointerIds();
                mIsDragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (null != mVelocityTracker) {
                    // Velocity in px per second, capped at the platform's maximum fling speed.
                    mVelocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                }

                int targetIndex = getTargetIndex(ev);

                // Ratio of the default settle speed (width per mScrollDuration) to the finger
                // speed in px per ms, clamped to between 0.1 and 1, so faster flings settle
                // faster. Example: width 1000 over 200 ms is 5 px/ms; a 10000 px/s fling gives
                // 0.5, and 2000 px/s gives 2.5, which is clamped to 1. Zero velocity gives
                // infinity, which also becomes 1.
                float percent = (float) getMeasuredWidth() * 1.0f / mScrollDuration / (mVelocityTracker.getXVelocity() / 1000);
                percent = Math.abs(percent) > 1 ? 1 : Math.abs(percent);
                if (percent < 0.1f) {
                    percent = 0.1f;
                }
                if (percent > 1.1f) {
                    percent = 1.1f;
                }

                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                }
                mVelocityTracker = null;

                animateToPage(0, targetIndex, percent);
                return true;
            }
        }
        return retVal;
    }

    public void setCanAutoScroll(boolean canAutoScroll) {
        mCanAutoScroll = canAutoScroll;
    }

    public void setOnClickItemListener(IClickItemListener listener) {
        // A null listener is ignored, so any existing one stays in place.
        if (listener == null) {
            return;
        }
        mClickItemListener = listener;
    }

    /**
     * Posts message 0 to fire after mAutoScrollInterval ms (5000 by default), but only with at
     * least two items and auto scroll enabled.
     */
    public void scheduleAutoScroll() {
        if (mItemViews == null || mItemViews.size() < 2) {
            return;
        }
        if (mCanAutoScroll) {
            mAutoScrollHandler.sendEmptyMessageDelayed(0, mAutoScrollInterval);
        }
    }

    /**
     * Reads auto-scroll enabling, the settle duration and the interval from the AutoScroll
     * attributes; any attribute that is absent keeps the field default.
     */
    public ZZAutoScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoScroll);
        mCanAutoScroll = array.getBoolean(R.styleable.AutoScroll_canAutoScroll, false);
        mScrollDuration = array.getInteger(R.styleable.AutoScroll_scrollAnimationDuration, mScrollDuration);
        mAutoScrollInterval = array.getInteger(R.styleable.AutoScroll_autoScrollSpace, mAutoScrollInterval);
        array.recycle();
    }

    /**
     * Reads only the canAutoScroll attribute; duration and interval keep their defaults.
     */
    public ZZAutoScrollContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoScroll);
        mCanAutoScroll = array.getBoolean(R.styleable.AutoScroll_canAutoScroll, false);
        array.recycle();
    }
}
