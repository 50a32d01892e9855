/*
 * Lets a caller ask a view to jump its content to the top or the bottom.
 */
package com.ralbenor.hdphone.mvp.contract.sort;

public interface IScrollView {
    void scrollToTop();
    void scrollToBottom();
}
