/*
 * Contract for a loading overlay that a host shows by attaching it to a container and hides with a
 * deferred removal from that same container.
 */
package com.ralbenor.platformsdk.ui.base.view.loading;

import android.view.View;
import android.view.ViewGroup;

public interface ILoadingView {

    /**
     * 显示Loading view
     */
    void attachTo(ViewGroup parent);

    /**
     * 隐藏Loading View
     */
    void hideDelayed(ViewGroup parent);

    /**
     * 获取Loading视图
     *
     * @return View
     */
    View getContentView();
}
