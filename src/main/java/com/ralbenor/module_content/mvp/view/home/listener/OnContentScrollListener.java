/*
 * Callback that reports a change in the content's scroll state as one boolean flag.
 */
package com.ralbenor.module_content.mvp.view.home.listener;

public interface OnContentScrollListener {
    void onContentScrollStateChanged(boolean b);
}
