package com.ralbenor.hdphone.view.suspensionview;

/**
 * Told where a DragView was left after the user dragged it.
 */
public interface IDragViewMoveYListener {

    void onMoveY(float y);
}
