/*
 * Slides pages like a plain banner and also scales each page about its centre using mScaleCache,
 * shrinking the page about to leave down to 0.85. The container calls getStartDelay before an
 * auto-scroll step and on touch down. That call starts the shrink animation and returns its
 * duration, so the page move waits for the shrink. Animator frames write into the cache and
 * invalidate the last container seen in drawScrollItem.
 */
package com.ralsavex.uilib.autoscroll;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;

public class ZZBannerForeViewScrollListener implements IZZAutoScrollListener, ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator mShrinkAnimator;
    private ValueAnimator mRestoreAnimator;

    /**
     * Index whose shrink was started most recently.
     */
    private int mCurrentIndex;
    private int mAnimatingIndex;
    private int mPrevIndex;

    private View mCurrentView;
    /**
     * Scale for each item index.
     */
    private SparseArray<Float> mScaleCache = new SparseArray<>();

    @Override
    public void onPageChanged(int index, boolean isUserAction) {

    }

    /**
     * A page at scale 1 shrinks over 300 ms, one at 0.925 over 150 ms, and one already at 0.85
     * returns 0. If the same index is still shrinking, its full duration is returned again. A
     * different index marks the old one as fully shrunk and cancels its animation.
     */
    @Override
    public long getStartDelay(int targetIndex) {
        if (mCurrentIndex == targetIndex && mShrinkAnimator != null && mShrinkAnimator.isRunning()) {
            return mShrinkAnimator.getDuration();
        }

        if (mCurrentIndex != targetIndex && mShrinkAnimator != null && mShrinkAnimator.isRunning()) {
            mScaleCache.put(mCurrentIndex, 0.85f);
            mShrinkAnimator.cancel();
            mShrinkAnimator = null;
        }

        if (mPrevIndex == targetIndex && mRestoreAnimator != null && mRestoreAnimator.isRunning()) {
            mRestoreAnimator.cancel();
            mRestoreAnimator = null;
        }

        // mScaleCache is created with this class. A missing entry is read as the full scale of 1.
        if (mScaleCache.get(targetIndex, 1f) == 0.85f) {
            return 0;
        }

        mAnimatingIndex = targetIndex;
        mShrinkAnimator = ValueAnimator.ofFloat(mScaleCache.get(targetIndex, 1f), 0.85f);
        mShrinkAnimator.setDuration((long)((mScaleCache.get(targetIndex, 1f) - 0.85f) / (1 - 0.85f) * 300));
        mShrinkAnimator.addUpdateListener(this);
        mShrinkAnimator.start();

        mCurrentIndex = targetIndex;
        return mShrinkAnimator.getDuration();
    }

    @Override
    public void drawScrollItem(Canvas canvas, View scroller, int currentIndex, float offset, int itemIndex, int total, boolean isScrollLeft) {
        if (scroller == null) {
            return;
        }

        mCurrentView = scroller;
        if (currentIndex == itemIndex) {
            // With width 1000 and offset 0.25, the current page shifts by -250 px and the next one
            // sits at +750 px; other items are clipped away.
            canvas.translate(-scroller.getMeasuredWidth() * offset, 0);
        } else if ((currentIndex + 1) % total == itemIndex) {
            canvas.translate(scroller.getMeasuredWidth() * (1 - offset), 0);
        } else {
            canvas.clipRect(0, 0, 0, 0);
        }

        if (mScaleCache.size() >= itemIndex && itemIndex >= 0) {
            // Scaling about the view centre keeps a shrunk page centred in its slot.
            canvas.scale(mScaleCache.get(itemIndex, 1f), mScaleCache.get(itemIndex, 1f), scroller.getMeasuredWidth() / 2.0f, scroller.getMeasuredHeight() / 2.0f);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Stores this frame's scale for mAnimatingIndex and redraws the container if it is still
        // attached.
        mScaleCache.put(mAnimatingIndex, (Float)animation.getAnimatedValue());
        if (mCurrentView != null && mCurrentView.getParent() != null) {
            mCurrentView.invalidate();
        }
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public void onScroll(float offset, float normalizedPosition) {

    }
}
