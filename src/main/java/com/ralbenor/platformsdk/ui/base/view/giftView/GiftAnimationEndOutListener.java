package com.ralbenor.platformsdk.ui.base.view.giftView;

/**
 * Fired by a gift item once its display time ends, so the owner can start the exit animation.
 */
public interface GiftAnimationEndOutListener {

    /**
     * 子View 动画播放结束后的回调
     * @param childIndex
     */
    void onGiftAnimationEnd(int childIndex);

}
