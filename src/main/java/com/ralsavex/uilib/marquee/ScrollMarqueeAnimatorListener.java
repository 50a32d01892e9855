/*
 * Runs on each repeat of the marquee animation, after ScrollMarqueeUpdateListener has moved every
 * child by one step of startOffset + itemGap. It folds that step into ScrollMarqueeView.offsets
 * and recycles any item that reached the top slot. When more than one item has scrolled past the
 * top edge, it resets all items to the first-page layout instead. marqueeView must be assigned,
 * and offsets must hold one entry per child.
 */
package com.ralsavex.uilib.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ScrollMarqueeAnimatorListener extends AnimatorListenerAdapter {

    ScrollMarqueeView marqueeView;

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);

        int movePassTargetCount = 0;
        for (int i = 0; i < marqueeView.getChildCount(); i++) {
            View view = marqueeView.getChildAt(i);
            if (view.getTranslationY() <= marqueeView.startOffset - marqueeView.itemSize) {
                movePassTargetCount = movePassTargetCount + 1;
            }
        }
        // 当没有任何item超出要缓慢显示的屏幕边界或者有item仅超出了一个尺寸就将它们重定位到正确位置
        if (movePassTargetCount <= 1) {
            for (int i = 0; i < marqueeView.getChildCount(); i++) {
                // Example with startOffset 5 and itemGap 10: the slots are 5, 20, 35 and the step
                // is 15. They become -10, 5, 20, so the first item is recycled to 5 + 2*15 = 35.
                float offset = (marqueeView.offsets.size() > i ? marqueeView.offsets.get(i) : 0) - (marqueeView.startOffset + marqueeView.itemGap);
                if (offset <= 0) {
                    offset = marqueeView.startOffset + 2 * (marqueeView.itemGap + marqueeView.startOffset);
                    View view = marqueeView.getChildAt(i);
                    view.setTranslationY(offset);

                    // 更新页码
                    if (marqueeView.pageListener != null) {
                        // Pages advance only when a listener is set, and the index wraps to 0 at
                        // Integer.MAX_VALUE.
                        marqueeView.pageIndex = marqueeView.pageIndex + 1;
                        if (marqueeView.pageIndex == Integer.MAX_VALUE) { // 超出极限重置
                            marqueeView.pageIndex = 0;
                        }
                        view.setTag(marqueeView.pageIndex);
                        marqueeView.pageListener.onItemShown(view, marqueeView.pageIndex);
                    }
                }
                marqueeView.offsets.set(i, offset);
            }
        } else { // 当有item超出了两个尺寸, 就快速定位到第一页
            // 更新页码
            marqueeView.pageIndex = marqueeView.getChildCount() - 1;
            // 第一页
            for (int i = 0; i < marqueeView.getChildCount(); i++) {
                View view = marqueeView.getChildAt(i);
                marqueeView.positionItem(view, i, marqueeView.startOffset + i * (marqueeView.itemGap + marqueeView.startOffset));
            }
        }
    }
}
