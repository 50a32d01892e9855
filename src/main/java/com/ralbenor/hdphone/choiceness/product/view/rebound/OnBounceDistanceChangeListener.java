package com.ralbenor.hdphone.choiceness.product.view.rebound;

/**
 * Receives how far the content has bounced past the top or bottom edge, together with the
 * threshold distance it is compared against.
 */
public interface OnBounceDistanceChangeListener {
    void onTopBounceDistanceChanged(int distance, int threshold);
    void onBottomBounceDistanceChanged(int distance, int threshold);
}
