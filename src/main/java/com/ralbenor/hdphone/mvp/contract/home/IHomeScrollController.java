/*
 * Declares one scroll animation hook taking a duration and an optional end listener.
 * IHomeMainBridge and HomeFragmentV2Contract's view both extend it.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;

public interface IHomeScrollController {

    /**
     * 滚动动画
     */
    void animateScroll(long duration, @Nullable AnimatorEndListener endListener);
}
