/*
 * Declares one callback that shows or hides a title bar.
 */
package com.ralbenor.module_content.mvp.contract;

public interface IShowTitleBarView {
    void setTitleBarVisible(boolean isTitleBarVisible);
}
