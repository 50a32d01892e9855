package com.ralbenor.hdphone.choiceness.product.view.rebound;

/**
 * Hears how far a {@link ReBoundLayout}'s content is pulled past one of its edges
 * ({@link ReBoundLayout#EDGE_START} or {@link ReBoundLayout#EDGE_END}): while it is pulled
 * (onBottomBounceDistanceChanged) and when the finger lets it go (onTopBounceDistanceChanged).
 */
public interface OnBounceDistanceChangeListener {
    void onTopBounceDistanceChanged(int distance, int edge);
    void onBottomBounceDistanceChanged(int distance, int edge);
}
