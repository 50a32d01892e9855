/*
 * Default banner behaviour: the current page slides left by the offset fraction of the width while
 * the next page follows from the right, with touch enabled and no start delay.
 */
package com.ralsavex.uilib.autoscroll;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.View;

public class ZZCommonBannerScrollListener implements IZZAutoScrollListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * Empty hook called for every page change; subclasses override it to react to the new index.
     */
    public void onPageSelected(int index) {

    }
    @Override
    public void onPageChanged(int index, boolean isUserAction) {
        onPageSelected(index);
    }

    @Override
    public void drawScrollItem(Canvas canvas, final View scroller, int currentIndex, float offset, int itemIndex, int total, boolean isScrollLeft) {
        if (scroller == null) {
            return;
        }

        // Example: width 1000 and offset 0.4 shift the current page by -400 px and place the next
        // page at +600 px; any other item gets an empty clip.
        if (currentIndex == itemIndex) {
            canvas.translate(-scroller.getMeasuredWidth() * offset, 0);
        } else if ((currentIndex + 1) % total == itemIndex) {
            canvas.translate(scroller.getMeasuredWidth() * (1 - offset), 0);
        } else {
            canvas.clipRect(0, 0, 0, 0);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public long getStartDelay(int targetIndex) {
        return 0;
    }

    @Override
    public void onScroll(float offset, float normalizedPosition) {

    }
}
