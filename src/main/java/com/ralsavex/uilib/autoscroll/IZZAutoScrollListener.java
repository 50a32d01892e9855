/*
 * Hooks that a banner container calls while paging: a canvas transform for each child, whether
 * touch is enabled, a delay before each page move, and reports of page changes and scroll
 * position.
 */
package com.ralsavex.uilib.autoscroll;

import android.graphics.Canvas;
import android.view.View;

public interface IZZAutoScrollListener {
    void drawScrollItem(Canvas canvas, View scroller, int currentIndex, float offset, int itemIndex, int total, boolean isScrollLeft);
    boolean isTouchEnabled();
    long getStartDelay(int targetIndex);
    void onPageChanged(int index, boolean isUserAction);
    void onScroll(float scrollOffset, float normalizedPosition);
}
