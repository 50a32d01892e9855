/*
 * Turns page changes into a circular wipe instead of a slide. The pages stay in place, and the
 * canvas of one of them is clipped to a circle whose radius follows the scroll offset. Touch is
 * reported as disabled, so the container moves only by auto scroll, and no start delay is asked
 * for.
 */
package com.ralsavex.uilib.autoscroll;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

import com.ralsavex.util.impl.UtilGetter;

public class ZZBannerBgViewScrollListener implements IZZAutoScrollListener {

    private Path mClipPath = new Path();

    @Override
    public void onPageChanged(int index, boolean isUserAction) {
    }

    /**
     * Used when drawNextFirst is set, so the current page is drawn on top. That page is clipped to
     * a circle centred 10 dp left of the left edge, which shrinks as the offset grows and uncovers
     * the next page beneath; the next page is left unclipped. Other items are clipped away.
     */
    private void clipCircleAtLeft(Canvas canvas, View scroller, int currentIndex, float offset, int itemIndex, int total) {
        if ((currentIndex + 1) % total == itemIndex || scroller == null) {
            return;
        }
        // scale is (1.4 - offset) cubed minus 0.07, clamped to 0 to 1: offset 0 gives 1, offset
        // 0.5 gives about 0.66, and offset 1 gives 0. The radius is the view diagonal times scale,
        // so at scale 1 the circle covers the whole view.
        float scale = 1 - offset + 0.4f;
        scale *= scale * scale;
        scale -= 0.07f;
        scale = scale > 1 ? 1 : scale;
        scale = scale < 0 ? 0 : scale;
        float radius =  (float) Math.sqrt(scroller.getMeasuredWidth() * scroller.getMeasuredWidth() + scroller.getMeasuredHeight() * scroller.getMeasuredHeight());
        if (currentIndex == itemIndex) {
            mClipPath.reset();
            mClipPath.addCircle(0 - UtilGetter.getMathUtil().dp2px(10.0F), scroller.getMeasuredHeight() / 2f, radius * scale, Path.Direction.CW);
            canvas.clipPath(mClipPath);
        } else {
            canvas.clipRect(0, 0, 0, 0);
        }
    }

    /**
     * Used otherwise. The next page, drawn on top, grows from a circle centred 10 dp right of the
     * right edge, and the current page beneath is left unclipped. Here scale is (offset + 0.4)
     * cubed minus 0.07, so it is 0 at offset 0, about 0.66 at 0.5, and 1 from about 0.62 on.
     */
    private void clipCircleAtRight(Canvas canvas, View scroller, int currentIndex, float offset, int itemIndex, int total) {
        if (currentIndex == itemIndex || scroller == null) {
            return;
        }
        float scale = offset + 0.4f;
        scale *= scale * scale;
        scale -= 0.07f;
        scale = scale > 1 ? 1 : scale;
        scale = scale < 0 ? 0 : scale;
        float radius = (float) Math.sqrt(scroller.getMeasuredWidth() * scroller.getMeasuredWidth() + scroller.getMeasuredHeight() * scroller.getMeasuredHeight());

        if ((currentIndex + 1) % total == itemIndex) {
            mClipPath.reset();
            mClipPath.addCircle(scroller.getMeasuredWidth() +  UtilGetter.getMathUtil().dp2px(10.0F),
                    scroller.getMeasuredHeight() / 2f, radius * scale, Path.Direction.CW);
            canvas.clipPath(mClipPath);
        } else {
            canvas.clipRect(0, 0, 0, 0);
        }
    }

    @Override
    public void drawScrollItem(Canvas canvas, View scroller, int currentIndex, float offset, int itemIndex, int total, boolean isScrollLeft) {
        // isScrollLeft carries the container's drawNextFirst flag.
        if (isScrollLeft) {
            clipCircleAtLeft(canvas, scroller, currentIndex, offset, itemIndex, total);
        } else {
            clipCircleAtRight(canvas, scroller, currentIndex, offset, itemIndex, total);
        }
    }

    @Override
    public boolean isTouchEnabled() {
        return false;
    }

    @Override
    public long getStartDelay(int targetIndex) {
        return 0;
    }

    @Override
    public void onScroll(float offset, float normalizedPosition) {

    }
}
