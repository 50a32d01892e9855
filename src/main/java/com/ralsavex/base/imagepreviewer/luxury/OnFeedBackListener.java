package com.ralsavex.base.imagepreviewer.luxury;

/**
 * 反馈条监听
 */
public interface OnFeedBackListener {
    /**
     * Called when the feedback bar is closed.
     */
    void onClose();

    /**
     * Called when the feedback bar is tapped and its page is opened.
     */
    void onJump();
}
